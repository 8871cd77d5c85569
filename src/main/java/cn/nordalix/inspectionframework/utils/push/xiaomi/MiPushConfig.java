/*
 * Holds the app id and app key that XiaomiPushService passes to MiPushClient.registerPush.
 */
package cn.nordalix.inspectionframework.utils.push.xiaomi;

/**
 * 小米推送配置参数
 */
public class MiPushConfig {
    // 小米推送应用信息
    String appId = "";
    String appKey = "";

    public MiPushConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
