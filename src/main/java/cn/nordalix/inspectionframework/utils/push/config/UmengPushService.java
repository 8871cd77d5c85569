/*
 * Umeng backend behind PushManager, and every call goes to the shared PushAgent for the
 * application context. register sets the resource package name and display count, then registers
 * and logs either the device token or the failure. setUserId enables push and, once enabling
 * succeeds, binds the alias user_id_<id> under the type user_id. disable and unbindAlias ignore
 * their results.
 */
package cn.nordalix.inspectionframework.utils.push.config;

import android.content.Context;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.utils.push.base.BasePushService;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 *  友盟推送
 */
public class UmengPushService extends BasePushService {
    private UmengConfig config = null;

    /**
     * 构造函数
     *
     * @param context
     * @param umengConfig
     */
    public UmengPushService(Context context, UmengConfig umengConfig) {
        super(context);

        if (umengConfig != null) {
            // A null config falls back to an empty resource package name, so register can always
            // read config.
            this.config = umengConfig;
        } else {
            this.config = new UmengConfig("");
        }
    }

    @Override
    public void register() {
        super.register();

        // 友盟推送初始化
        PushAgent pushAgent = PushAgent.getInstance(this.getContext());
        // 设定资源包名
        pushAgent.setResourcePackageName(this.config.resourcePackageName);
        pushAgent.setDisplayNotificationNumber(1);

        // 注册推送
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                AppConfig.logDebug("友盟推送-注册成功: deviceToken = " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                AppConfig.logError("友盟推送-注册失败: " + s + " " + s1);
            }
        });
    }

    @Override
    public void setUserId(long userId) {
        // The id is stored first because bindAlias, run from the enable callback, builds the alias
        // from it.
        super.setUserId(userId);

        // 开启推送，成功后绑定别名
        PushAgent.getInstance(this.getContext()).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                // Binding waits until enable succeeds. On failure nothing is bound and nothing is
                // logged.
                bindAlias();
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    @Override
    public void disable() {
        PushAgent.getInstance(this.getContext()).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * The alias type user_id must match the one used in unbindAlias, or removal will not find the
     * alias.
     */
    @Override
    public void bindAlias() {
        // 将用户别名与设备绑定
        PushAgent.getInstance(this.getContext()).addAlias(this.getUserAlias(), "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                AppConfig.logDebug("友盟推送-绑定用户-" + b + "  :" + s);
            }
        });
    }

    /**
     * 解绑别名
     */
    @Override
    public void unbindAlias() {
        // Removes the alias for the id stored now, so it must run before a new user id is set.
        PushAgent.getInstance(this.getContext()).removeAlias(this.getUserAlias(), "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
    }

    /**
     * App启动时调用该函数
     */
    @Override
    public void onAppStart() {
        // Forwarded to the agent on each app start through PushManager.notifyAppStart.
        PushAgent.getInstance(this.getContext()).onAppStart();
    }
}
