/*
 * Xiaomi backend behind PushManager. setUserId stores the id and starts registration only when the
 * device lacks a regId or has no user account. XMPushMessageReceiver then binds the alias after a
 * successful register. disable unregisters, and bindAlias and unbindAlias set or unset the account
 * user_id_<id>.
 */
package cn.nordalix.inspectionframework.utils.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import cn.nordalix.inspectionframework.utils.push.base.BasePushService;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送服务类
 */
public class XiaomiPushService extends BasePushService {

    private MiPushConfig config = null;

    /**
     * 构造函数
     *
     * @param context
     * @param miPushConfig 小米推送参数
     */
    public XiaomiPushService(Context context, MiPushConfig miPushConfig) {
        super(context);

        // A missing config becomes an empty id and key, so registerPush still runs, but with empty
        // values.
        if (miPushConfig != null) {
            this.config = miPushConfig;
        } else {
            this.config = new MiPushConfig("", "");
        }
    }

    // 客户端发起注册请求，如果注册成功，那么注册的结果会通过回调通知给客户端
    @Override
    public void setUserId(long userId) {
        super.setUserId(userId);
        // 客户端没有注册并且没有设置别名
        if (!this.isRegistered()) {
            // Registration is asynchronous. Its result arrives in
            // XMPushMessageReceiver.onCommandResult, which then calls bindAlias.
            MiPushClient.registerPush(this.getContext(), this.config.appId, this.config.appKey);
        }
    }

    @Override
    public void disable() {
        MiPushClient.unregisterPush(this.getContext());
    }

    @Override
    public void bindAlias() {
        MiPushClient.setUserAccount(this.getContext(), this.getUserAlias(), null);
    }


    @Override
    public void unbindAlias() {
        MiPushClient.unsetUserAccount(this.getContext(), this.getUserAlias(), null);
    }

    /**
     * 客户端注册成功并且设置了别名
     *
     * @return
     */
    private boolean isRegistered() {
        String regId = MiPushClient.getRegId(this.getContext());

        // Needs both a non-empty regId and at least one user account. A regId alone still leads
        // setUserId to register again.
        return (!TextUtils.isEmpty(regId) && MiPushClient.getAllUserAccount(this.getContext()).size() > 0);
    }
}
