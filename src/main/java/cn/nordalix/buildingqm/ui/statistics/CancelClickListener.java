/*
 * Negative-button handler that MessageDialogFragment attaches only when its flag argument is true;
 * a click just dismisses that dialog fragment.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MessageDialogFragment outer;

    CancelClickListener(MessageDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.dismiss();
    }
}
