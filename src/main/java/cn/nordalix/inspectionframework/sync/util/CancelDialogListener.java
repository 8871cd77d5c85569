/*
 * Listener for the error dialog's negative button. It forwards the click to the callback's
 * onCancel with the dialog and ignores the button index.
 */
package cn.nordalix.inspectionframework.sync.util;

import android.content.DialogInterface;

import cn.nordalix.inspectionframework.sync.dialog.DialogCallback;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;

    CancelDialogListener(DialogCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.onCancel(dialog);
    }
}
