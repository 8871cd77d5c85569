/*
 * Handles cancel in the change password dialog by setting its mShowing flag back to true, so the
 * normal close after the click takes effect even if OK had cleared it.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DialogShowingRestoreListener implements DialogInterface.OnClickListener {
    final AccountDialogFragment fragment;

    DialogShowingRestoreListener(AccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
