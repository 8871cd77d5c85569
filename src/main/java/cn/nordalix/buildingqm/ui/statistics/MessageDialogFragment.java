package cn.nordalix.buildingqm.ui.statistics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.nordalix.houseqm.R;

public class MessageDialogFragment extends DialogFragment {
    String packageName = null;
    String url = null;

    public static MessageDialogFragment newInstance(String param1, String param2, String param3, String param4, boolean param5) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("pkgName", param4);
        args.putBoolean("flag", param5);
        args.putString("url", param3);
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
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            String msg = bundle.getString("param2");
            if (!TextUtils.isEmpty(msg)) {
                builder.setMessage(msg);
            }
            packageName = bundle.getString("pkgName");
            boolean flag = bundle.getBoolean("flag");
            if (flag) {
                builder.setNegativeButton(R.string.common_cancel, new CancelClickListener(MessageDialogFragment.this));
            }
            url = bundle.getString("url");
        }

        builder.setPositiveButton(R.string.common_ok, new OpenLinkClickListener(MessageDialogFragment.this));
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
