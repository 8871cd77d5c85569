/*
 * Shows a message-only alert offering to open the system wireless settings, with a cancel button
 * that simply closes the alert. showNetworkDialog and show forward to showNoNetworkDialog.
 */
package cn.nordalix.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import cn.nordalix.inspectionframework.R;

/**
 * The "no network" dialog, with a button to the wireless settings.
 */
public class NetworkDialogUtils {

    public static void showNoNetworkDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_no_network_hint_message)
                .setPositiveButton(R.string.network_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // NEW_TASK lets the settings screen start even when the captured context
                        // is not an activity; startActivity rejects such a start without this
                        // flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showNetworkDialog(Context context) {
        showNoNetworkDialog(context);
    }

    public static void show(Context context) {
        showNoNetworkDialog(context);
    }
}
