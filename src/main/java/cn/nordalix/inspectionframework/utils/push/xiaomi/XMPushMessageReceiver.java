/*
 * Receives Xiaomi push callbacks and links them back to PushManager. A tapped notification opens
 * the configured launcher Activity. Command results are mapped from the command name to an action
 * code and logged. A successful register triggers alias binding, so the device is tied to the
 * user's account. Pass-through messages, arrived notifications and the register-result callback
 * are ignored.
 */
package cn.nordalix.inspectionframework.utils.push.xiaomi;

import android.content.Context;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.utils.push.PushManager;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 接收小米推送消息的类
 */
public class XMPushMessageReceiver extends PushMessageReceiver {

    /**
     * Filled from command results and used only for logging. They hold only what this receiver
     * instance has seen.
     */
    private String mRegId;
    private String mAccount;

    /**
     * 透传消息回调方法
     *
     * @param context
     * @param miPushMessage
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
    }

    /**
     * 收到通知的回调方法
     *
     * @param context
     * @param miPushMessage
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
    }

    /**
     * 点击通知栏上的消息的回调方法
     *
     * @param context
     * @param miPushMessage
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Routes the tap through PushManager, which starts the Activity named in setConfig from
        // the application context.
        AppConfig.logDebug("自定义通知消息-clicked");

        // 点击通知消息后, 通知打开指定的Activity
        PushManager.getInstance(context).startLauncherActivity();
    }


    /**
     * 命令回调方法
     *
     * @param context
     * @param miPushCommandMessage
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The code stores this first argument as the regId for register and as the account for
        // set-account and unset-account. It is null when the list is missing or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        // Stays -1 for any other command, which then matches no case below and is ignored.
        int action = -1;
        switch (command) {
            case "register": // 注册
                action = 0;
                break;
            case "set-account": // 绑定别名
                action = 1;
                break;
            case "unset-account": // 解绑别名
                action = 2;
                break;
        }

        switch (action) {
            case 0:
                // A result code of 0 is treated as success, here and in the two cases below.
                if (miPushCommandMessage.getResultCode() == 0L) {
                    mRegId = cmdArg1;
                    // Binding follows registration here because XiaomiPushService.setUserId only
                    // registers. The alias comes from the user id stored there.
                    AppConfig.logDebug("小米推送-注册-成功" + " regId : " + mRegId);

                    // 注册成功后绑定别名
                    PushManager.getInstance(context).bindAlias();
                } else {
                    AppConfig.logDebug("小米推送-注册-失败");
                }
                break;
            case 1:
                if (miPushCommandMessage.getResultCode() == 0L) {
                    mAccount = cmdArg1;
                    AppConfig.logDebug("小米推送-绑定用户-成功" + " :" + mAccount);
                } else {
                    AppConfig.logDebug("小米推送-绑定用户-失败 :" + miPushCommandMessage.getReason());
                }
                break;
            case 2:
                if (miPushCommandMessage.getResultCode() == 0L) {
                    // On unset-account the argument is still stored in mAccount, so it holds the
                    // last account removed.
                    mAccount = cmdArg1;
                    AppConfig.logDebug("unset_account_success" + " :" + mAccount);
                } else {
                    AppConfig.logDebug("unset_account_fail :" + miPushCommandMessage.getReason());
                }
                break;
        }

    }

    /**
     * 小米推送注册成功或失败的回调方法
     *
     * @param context
     * @param miPushCommandMessage
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }
}
