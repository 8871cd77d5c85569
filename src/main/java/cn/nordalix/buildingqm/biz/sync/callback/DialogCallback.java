/*
 * Callback interface receiving the dialog on which a click happened.
 */
package cn.nordalix.buildingqm.biz.sync.callback;

import android.content.DialogInterface;

public interface DialogCallback {

    void onDialogClick(DialogInterface dialog);
}
