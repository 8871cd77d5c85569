/*
 * Chooses one push backend per process and forwards the app's push calls to it. On the first
 * getInstance call it asks RomUtils whether the device runs MIUI, then builds a XiaomiPushService
 * or else an UmengPushService and keeps it in a static field that every instance method uses.
 * setConfig must run before that first call, because the Xiaomi and Umeng settings are read only
 * when the backend is built. launcherActivity is read each time a launch intent is made. Callers
 * register, then enablePush with a user id, and call unregisterPush on logout; notification taps
 * come back through startLauncherActivity.
 */
package cn.nordalix.inspectionframework.utils.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.RomUtils;
import cn.nordalix.inspectionframework.utils.push.base.BasePushService;
import cn.nordalix.inspectionframework.utils.push.base.PushOperations;
import cn.nordalix.inspectionframework.utils.push.config.UmengConfig;
import cn.nordalix.inspectionframework.utils.push.config.UmengPushService;
import cn.nordalix.inspectionframework.utils.push.xiaomi.MiPushConfig;
import cn.nordalix.inspectionframework.utils.push.xiaomi.XiaomiPushService;

/**
 * 消息推送的封装类
 */
public class PushManager implements PushOperations {
    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees the
     * pushService written before it.
     */
    private static volatile PushManager instance = null;
    // 锁对象
    private final static Object instanceLock = new Object();

    // 推送服务
    private static BasePushService pushService = null;

    // 小米推送参数
    private static MiPushConfig xiaomiConfig = null;

    // 友盟推送参数
    private static UmengConfig umengConfig = null;

    // 通知栏点击后打开指定的Activity参数
    private static String launcherActivity = null;

    /**
     * 设置推送参数
     *
     * @param miPushConfig
     * @param umengConfig
     */
    public static void setConfig(MiPushConfig miPushConfig, UmengConfig umengConfig, String launcherActivity) {
        PushManager.xiaomiConfig = miPushConfig;
        PushManager.umengConfig = umengConfig;
        PushManager.launcherActivity = launcherActivity;
    }


    // 静态工厂方法
    public static PushManager getInstance(Context context) {
        if (PushManager.instance == null) {
            synchronized (PushManager.instanceLock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two backends. The context is used only here, so later calls may pass
                // any context.
                if (PushManager.instance == null) {

                    if (RomUtils.getInstance(context).isMiui()) { // 判断是否为小米手机
                        AppConfig.logInfo("使用小米推送");
                        PushManager.pushService = new XiaomiPushService(context, xiaomiConfig);
                    } else {
                        AppConfig.logInfo("使用友盟推送");
                        PushManager.pushService = new UmengPushService(context, umengConfig);
                    }
                    // The instance is published only after pushService is set, so no caller gets a
                    // PushManager whose backend is still null.
                    PushManager.instance = new PushManager();
                }
            }
        }

        return PushManager.instance;
    }

    /**
     * 注册通知
     */
    public void registerPush() {
        AppConfig.logInfo("注册推送");
        PushManager.pushService.register();
    }

    /**
     * 开启通知
     *
     * @param userId 用户ID
     */
    public void enablePush(long userId) {
        AppConfig.logInfo("开启推送");
        // setUserId does more than store the id: the Umeng backend enables push and then binds the
        // alias, and the Xiaomi backend registers when needed.
        PushManager.pushService.setUserId(userId);
    }

    /**
     * 关闭推送
     */
    @Override
    public void disable() {
        PushManager.pushService.disable();
    }

    /**
     * 绑定别名
     */
    @Override
    public void bindAlias() {
        PushManager.pushService.bindAlias();
    }

    /**
     * 用户退出登录
     */
    @Override
    public void unbindAlias() {
        PushManager.pushService.unbindAlias();
    }

    /**
     * 关闭推送并解绑设备和uid的推送关系
     */
    public void unregisterPush() {
        AppConfig.logInfo("关闭推送并解绑设备和uid的推送关系");
        // Runs BasePushService.disableAndUnbind, which removes the alias first and then disables,
        // so the alias is still the current user's when it is removed.
        PushManager.pushService.disableAndUnbind();
    }

    /**
     * App启动时调用该函数
     */
    public void notifyAppStart() {
        PushManager.pushService.onAppStart();
    }

    /**
     * 创建指定Activity的意图
     */
    private Intent createLauncherIntent() {
        // Takes the package of the application context, so launcherActivity must be a class name
        // in this app. It is read at call time, so a later setConfig changes it.
        ComponentName cn = new ComponentName(PushManager.pushService.getContext().getPackageName(), launcherActivity);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        // NEW_TASK is required because the application context is not an Activity. Together with
        // MAIN, LAUNCHER and RESET_TASK_IF_NEEDED, an existing task of the app is brought forward
        // as a launcher tap would.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return intent;
    }

    /**
     * 启动指定Activity
     */
    public void startLauncherActivity() {
        Intent intent = this.createLauncherIntent();
        PushManager.pushService.getContext().startActivity(intent);
    }
}
