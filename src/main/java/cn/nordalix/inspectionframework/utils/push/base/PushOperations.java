package cn.nordalix.inspectionframework.utils.push.base;

/**
 * 推送的基本操作接口
 */

public interface PushOperations {
    /**
     * 关闭
     */
    public void disable();

    /**
     * 绑定别名
     */
    public void bindAlias();

    /**
     * 解绑别名
     */
    public void unbindAlias();
}
