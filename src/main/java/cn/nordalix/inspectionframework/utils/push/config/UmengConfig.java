/*
 * Holds the resource package name that UmengPushService passes to the Umeng agent before
 * registering.
 */
package cn.nordalix.inspectionframework.utils.push.config;

/**
 * 友盟推送配置参数
 */
public class UmengConfig {
    // 资源包名
    String resourcePackageName = "";

    /**
     * 构造函数
     *
     * @param resourcePackageName
     */
    public UmengConfig(String resourcePackageName) {
        this.resourcePackageName = resourcePackageName;
    }
}
