/*
 * Forwards the logout dialog's OK click to the fragment's onLogout; the dialog and button index
 * are not used.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final AccountDialogFragment fragment;

    LogoutClickListener(AccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onLogout();
    }
}
