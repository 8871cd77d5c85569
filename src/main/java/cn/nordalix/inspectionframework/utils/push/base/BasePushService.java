/*
 * Shared base for the push backends. It holds the application context and the current user id, and
 * from that id builds the alias user_id_<id>. register and onAppStart do nothing unless a subclass
 * overrides them. disableAndUnbind removes the alias before disabling.
 */
package cn.nordalix.inspectionframework.utils.push.base;

import android.content.Context;

/**
 * 推送服务类的基类
 */
public abstract class BasePushService implements PushOperations {
    // 上下文
    private Context context = null;

    // 用户id
    private long userId = 0L;

    public BasePushService(Context context) {
        // Keeps the application context, because PushManager holds the service statically and must
        // not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return this.context;
    }

    public void register() {
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserAlias() {
        // For example, user id 42 gives "user_id_42". Before setUserId runs, the alias is
        // "user_id_0".
        return String.format("user_id_%d", this.userId);
    }

    public void onAppStart() {
    }

    public void disableAndUnbind() {
        // Unbinds first, while the service is still enabled and the alias still names the current
        // user.
        this.unbindAlias();
        this.disable();
    }
}
