/*
 * Receives dialog outcomes; only onConfirm must be implemented, while the login-required and
 * cancel hooks do nothing by default.
 */
package cn.nordalix.inspectionframework.sync.dialog;

import android.content.DialogInterface;

public abstract class DialogCallback {
    public abstract void onConfirm(DialogInterface dialog);

    public void onLoginRequired() {
    }

    public void onCancel(DialogInterface dialog) {
    }
}
