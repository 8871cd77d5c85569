/*
 * Completes a successful password change: it sets the dialog's showing flag back through the
 * fragment's stored Field, toasts success and dismisses the dialog.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.content.DialogInterface;

import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.response.EmptyResponse;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.R;

public class PasswordSuccessHandler implements ResultCallback<EmptyResponse> {

    final AccountDialogFragment fragment;


    /**
     * The dialog kept open by ChangePasswordClickListener; the fragment's showingField must
     * already be set when call runs.
     */
    private DialogInterface dialog;

    public PasswordSuccessHandler(AccountDialogFragment fragment, DialogInterface dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(EmptyResponse response) {
        try {
            fragment.showingField.set(dialog, true); // 恢复对话框的显示状态，使dismiss生效
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.modify_password_success));
        dialog.dismiss();
    }
}
