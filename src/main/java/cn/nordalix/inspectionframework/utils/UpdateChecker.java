/*
 * Runs a Pgyer SDK update check for an activity and reacts to its result. When no update exists it
 * may show a toast; when one exists it shows a dialog with the version and release note, and the
 * dialog's OK button starts the download. stopUpdateCheck sets a shared flag that makes any later
 * callback do nothing and unregisters the SDK. Each checkUpdate clears that flag again.
 */
package cn.nordalix.inspectionframework.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.R;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

public class UpdateChecker {

    private static Activity activity;
    /**
     * Shared by all checks: written by checkUpdate and stopUpdateCheck, and read in the listener
     * callbacks.
     */
    static boolean stopped = false;

    public static void checkUpdate(final Activity targetActivity, final boolean autoCheck) {
        activity = targetActivity;
        stopped = false;
        PgyUpdateManager.register(targetActivity, new UpdateManagerListener() {

            @Override
            public void onNoUpdateAvailable() {
                // The toast appears only while not stopped, and only when autoCheck is false.
                if (!stopped && !autoCheck) {
                    ToastUtils.show(targetActivity, targetActivity
                            .getString(R.string.no_new_version));
                }
            }

            @Override
            public void onUpdateAvailable(String result) {
                if (stopped) {
                    return;
                }

                // The SDK's result string is turned into the bean that supplies the version name,
                // release note and download URL used below.
                final AppBean appBean = getAppBeanFromString(result);
                AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
                builder.setTitle(targetActivity.getString(R.string.menu_version_update) +
                        "(" + appBean.getVersionName() + ")");
                builder.setMessage(appBean.getReleaseNote());
                builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download uses the URL from the same result that filled this dialog.
                        startDownloadTask(targetActivity, appBean.getDownloadURL());
                    }
                });

                builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    public static void stopUpdateCheck() {
        stopped = true;
        activity = null;
        PgyUpdateManager.unregister();
    }
}
