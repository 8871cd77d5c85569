/*
 * Dialog fragment that shows an optional title and message, an optional cancel button and an OK
 * button that can open a link. newInstance stores the inputs as arguments, and onCreateDialog
 * reads them back. onCreateDialog also copies the package name and url into fields, which
 * OpenLinkClickListener reads when OK is clicked.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.nordalix.houseqm.R;

public class MessageDialogFragment extends DialogFragment {
    /**
     * Both fields stay null until onCreateDialog reads the arguments, and with no arguments they
     * stay null and the OK button opens nothing.
     */
    String packageName = null;
    String url = null;

    public static MessageDialogFragment newInstance(String title, String message, String url, String packageName, boolean showCancel) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", message);
        args.putString("pkgName", packageName);
        args.putBoolean("flag", showCancel);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("param1");
            // An empty or missing title or message is skipped, so the dialog can show neither.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            String msg = bundle.getString("param2");
            if (!TextUtils.isEmpty(msg)) {
                builder.setMessage(msg);
            }
            packageName = bundle.getString("pkgName");
            boolean showCancel = bundle.getBoolean("flag");
            if (showCancel) {
                builder.setNegativeButton(R.string.common_cancel, new CancelClickListener(MessageDialogFragment.this));
            }
            url = bundle.getString("url");
        }

        // The OK button is added whether or not arguments exist.
        builder.setPositiveButton(R.string.common_ok, new OpenLinkClickListener(MessageDialogFragment.this));
        final Dialog dialog = builder.create();
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
