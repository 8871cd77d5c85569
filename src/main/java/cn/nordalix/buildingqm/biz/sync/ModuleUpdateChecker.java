/*
 * Asks the server, keyed by the installed app's version code, whether users should move to a
 * separate companion app, and then shows either a migration dialog or a softer reminder. The
 * constructor must run first, because it stores the Activity and the version code in static fields
 * that checkModuleVersion, checkModuleNotice and getMoveUrl all read. checkModuleVersion handles
 * the forced-move answer. It falls through to checkModuleNotice when no move is required or when
 * the request fails. Both checks use getMoveUrl to choose between an "already installed" path and
 * a "download first" path.
 */
package cn.nordalix.buildingqm.biz.sync;

import android.app.Activity;
import android.text.TextUtils;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.domain.response.ModuleUpdateNoticeResponse;
import cn.nordalix.buildingqm.domain.response.ModuleVersionResponse;
import cn.nordalix.buildingqm.ui.statistics.MessageDialogFragment;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;

public class ModuleUpdateChecker {
    private static int appVersion;
    /**
     * Static, so one constructor call configures every later static check; a second constructor
     * call replaces both values for all callers.
     */
    static Activity activity;

    public ModuleUpdateChecker(Activity act) {
        activity = act;
        //获取当前app的version号
        appVersion = AppUtils.getVersionCode(activity);
    }

    public static void checkModuleVersion() {
        //检查模块是否需要更新
        BuildingApiService.getModuleVersion(appVersion).subscribe(new ResultCallback<ModuleVersionResponse>() {
            @Override
            public void call(ModuleVersionResponse response) {
                if (response == null) {
                    return;
                }
                // Only an update value of exactly 1 forces the move; any other value, such as 0,
                // goes on to the notice check instead.
                if (1 == response.getUpdate()) {
                    // 跳转到新的模块
                    String url = response.getUrl();
                    String title = activity.getString(R.string.move_title);
                    String msg;
                    // getMoveUrl runs twice on the installed path, once for this test and once for
                    // the dialog argument. The installed branch passes the package name and no
                    // download URL; the other branch passes the server URL and no package.
                    if (getMoveUrl() != null) {
                        // 如果新的模块已安装，则直接跳转
                        msg = activity.getString(R.string.move_msg2);
                        MessageDialogFragment.newInstance(title, msg, null, getMoveUrl(), false)
                                .show(activity.getFragmentManager(), "move");
                    } else {
                        // 如果新的模块未安装，则引导下载安装，并跳转
                        msg = activity.getString(R.string.move_msg3);
                        MessageDialogFragment.newInstance(title, msg, url, null, true)
                                .show(activity.getFragmentManager(), "move");
                    }
                } else {
                    checkModuleNotice();
                }
            }
        }, new ValueCallback<Throwable>() {
            // A failed version request is logged and still falls back to the notice check, so the
            // reminder can appear even when the move check fails.
            @Override
            public void call(Throwable throwable) {
                AppConfig.error(throwable.getMessage());
                checkModuleNotice();
            }
        });
    }

    static void checkModuleNotice() {
        // 消息提醒需升级
        BuildingApiService.getModuleUpdateNotice(appVersion).subscribe(new ResultCallback<ModuleUpdateNoticeResponse>() {
            @Override
            public void call(ModuleUpdateNoticeResponse response) {
                if (response == null) {
                    return;
                }

                if (1 == response.getShow()) {
                    String message = response.getMessage();
                    String url = response.getUrl();

                    // When the companion app is installed, only a toast is shown, with the server
                    // message or the default string if the message is empty.
                    if (getMoveUrl() != null) {
                        // 如果新的模块已安装，则提醒主动切换模块
                        ToastUtils.show(activity, TextUtils.isEmpty(message) ?
                                activity.getString(R.string.move_msg) : message);
                    } else {
                        // 如果新的模块未安装，则引导下载安装
                        if (!TextUtils.isEmpty(url)) {
                            String title = activity.getString(R.string.move_title);
                            String defaultMsg = activity.getString(R.string.move_msg1);

                            MessageDialogFragment.newInstance(title, TextUtils.isEmpty(message) ?
                                    defaultMsg : message, url, null, true)
                                    .show(activity.getFragmentManager(), "move");
                        }
                    }
                }
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AppConfig.error(throwable.getMessage());
            }
        });
    }

    /**
     * Maps flavor 2 to BUILDING_QM_PACKAGE and flavor 3 to HOUSE_QM_PACKAGE; any other flavor
     * leaves packageName null before the install check. It returns the package name when that app
     * is installed and null otherwise, so callers treat a non-null result as "installed".
     */
    static String getMoveUrl() {
        String packageName = null;
        if (FlavorConfig.getFlavorType() == 2) {
            packageName = AppConstants.BUILDING_QM_PACKAGE;
        } else if (FlavorConfig.getFlavorType() == 3) {
            packageName = AppConstants.HOUSE_QM_PACKAGE;
        }
        return AppUtils.isAppInstalled(activity, packageName) ? packageName : null;
    }
}
