/*
 * Keeps at most one indeterminate ProgressDialog open for the whole app through a single shared
 * instance. Every show overload funnels into the private show, which closes the current dialog
 * before opening the next one. When the context is an activity, a lifecycle callback closes the
 * dialog once that activity is destroyed.
 */
package cn.nordalix.framework.util;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;

import cn.nordalix.inspectionframework.R;

/**
 * The one progress dialog of the app: a new show replaces the one still open.
 */
public class LoadingDialog {

    private static final LoadingDialog instance = new LoadingDialog();

    /**
     * The dialog currently open, or null; only show and dismiss change it.
     */
    private ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        return instance;
    }

    public void show(Context context) {
        show(context, R.string.loading, false);
    }

    public void show(Context context, @StringRes int messageId, boolean cancelable) {
        show(context, context.getString(messageId), cancelable);
    }

    public void show(Context context, CharSequence message) {
        show(context, message, false);
    }

    private void show(Context context, CharSequence message, boolean cancelable) {
        // Nothing is shown on an activity that is already finishing, and the current dialog is
        // left as it is.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Captured so the callback can tell whether its dialog is still the current one.
            final ProgressDialog shown = dialog;
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        // The callback removes itself when its own activity is destroyed, so each
                        // show adds one callback that lives only as long as that activity.
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                        // A later show may have replaced this dialog, possibly on another
                        // activity; that dialog is left open.
                        if (dialog == shown) {
                            dismiss();
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            });
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
