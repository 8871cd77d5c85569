/*
 * Handles OK in the change password dialog. It reads the three inputs and keeps the dialog on
 * screen by clearing its mShowing flag via reflection. It then validates the inputs and, when a
 * network is available, hands the values to the fragment's onPasswordChanged. The reflected Field
 * is stored on the fragment for PasswordSuccessHandler to reuse.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.content.DialogInterface;

import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.inspectionframework.widget.ClearableEditText;

class ChangePasswordClickListener implements DialogInterface.OnClickListener {
    final AccountDialogFragment fragment;

    final ClearableEditText oldPasswordInput;

    final ClearableEditText newPasswordInput;

    final ClearableEditText newPasswordAgainInput;

    ChangePasswordClickListener(AccountDialogFragment fragment,
                                ClearableEditText oldPasswordInput,
                                ClearableEditText newPasswordInput,
                                ClearableEditText newPasswordAgainInput) {
        this.fragment = fragment;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordAgainInput = newPasswordAgainInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String oldPassword = oldPasswordInput.getText().toString();
        final String newPassword = newPasswordInput.getText().toString();
        final String newPasswordAgain = newPasswordAgainInput.getText().toString();
        try {
            // The field is looked up two classes above the dialog's runtime class, and the lookup
            // is repeated on every click.
            fragment.showingField = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
            fragment.showingField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 通过反射让对话框在点击按钮后保持显示
            fragment.showingField.set(dialog, false);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // On failed validation or no network the dialog stays open, so the user can correct the
        // input and press OK again.
        if (fragment.validatePasswords(oldPassword, newPassword, newPasswordAgain)) {
            if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                fragment.onPasswordChanged(oldPassword, newPassword, newPasswordAgain, dialog);
            } else {
                NetworkDialogUtils.showNoNetworkDialog(fragment.getActivity());
            }

        }
    }
}
