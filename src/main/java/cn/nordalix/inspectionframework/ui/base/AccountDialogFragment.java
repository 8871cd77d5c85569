/*
 * Base fragment offering three account dialogs: change password, logout confirmation and an app
 * download QR code. Subclasses supply the actual work through onPasswordChanged and onLogout,
 * which the dialog listeners call. On OK, the change password dialog keeps itself open by clearing
 * the dialog's mShowing flag through reflection. The Field found is stored in showingField so
 * PasswordSuccessHandler can set the flag back before dismissing.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.widget.ClearableEditText;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public abstract class AccountDialogFragment extends BaseFragment {

    /**
     * Set by ChangePasswordClickListener on each OK click and read by PasswordSuccessHandler; null
     * until the first OK.
     */
    Field showingField = null;

    public void showChangePasswordDialog() {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_password, null);
        ClearableEditText oldPasswordInput = (ClearableEditText) root.findViewById(R.id.acet_old_password_input);
        ClearableEditText newPasswordInput = (ClearableEditText) root.findViewById(R.id.acet_new_password_input);
        ClearableEditText newPasswordAgainInput = (ClearableEditText) root.findViewById(R.id.acet_new_password_again_input);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_activity_change_password);
        builder.setMessage(R.string.dialog_message_change_password);
        builder.setView(root);
        builder.setPositiveButton(R.string.common_ok, new ChangePasswordClickListener(this, oldPasswordInput, newPasswordInput, newPasswordAgainInput));
        // Cancel sets the showing flag back to true, so the dialog closes even after an earlier OK
        // left it open.
        builder.setNegativeButton(R.string.common_cancel, new DialogShowingRestoreListener(this));
        builder.show();
    }

    /**
     * True only when all three inputs are non-empty and the two new entries match; otherwise it
     * shows one toast and returns false. The old password is never compared with the new one.
     */
    final boolean validatePasswords(String oldPassword, String newPassword, String newPasswordAgain) {
        boolean validated = false;
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordAgain)) {
            if (newPassword.equals(newPasswordAgain)) {
                validated = true;
            } else {
                ToastUtils.showToast(getActivity(), R.string.new_password_input_do_not_equals);
            }
        } else {
            ToastUtils.showToast(getActivity(), R.string.please_input_all_message);
        }

        return validated;
    }

    /**
     * Called only after validation passes and a network is available; the dialog is passed along
     * so a success handler can close it.
     */
    public abstract void onPasswordChanged(String oldPassword, String newPassword, String newPasswordAgain, DialogInterface dialog);

    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.hint);
        builder.setMessage(R.string.dialog_logout_hint_message);
        builder.setPositiveButton(R.string.common_ok, new LogoutClickListener(this));
        // A null cancel listener just lets the dialog close.
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.show();
    }

    public abstract void onLogout();

    public void showAppDownloadDialog(String appDownUrl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.menu_app_download);
        builder.setPositiveButton(R.string.common_back, null);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_app_download, null);

        ImageView imageView = (ImageView) root.findViewById(R.id.iv_app_download_qr_code);
        // 异步任务只弱引用ImageView
        WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);
        builder.setView(root);
        builder.show();
        // The dialog is shown first and the QR code fills in when the task finishes; the URL is
        // the task's only parameter.
        new QrCodeLoadTask(this, imageViewRef).execute(appDownUrl);
    }


}
