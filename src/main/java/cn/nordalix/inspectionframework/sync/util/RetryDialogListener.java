/*
 * Positive-button listener for the error dialog that routes by the class from classifyError: class
 * 1 calls onLoginRequired, and any other class, including 0 and 2, calls onConfirm with the
 * dialog.
 */
package cn.nordalix.inspectionframework.sync.util;

import android.content.DialogInterface;

import cn.nordalix.inspectionframework.sync.dialog.DialogCallback;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    //错误分类，1 表示需要重新登录
    final int actionType;
    final DialogCallback callback;

    RetryDialogListener(int actionType, DialogCallback callback) {
        this.actionType = actionType;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.actionType == 1) {
            this.callback.onLoginRequired();
        } else {
            this.callback.onConfirm(dialog);
        }
    }
}
