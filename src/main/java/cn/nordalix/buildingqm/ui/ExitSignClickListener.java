/*
 * Dialog button handler that closes SignActivity with result code 0 without saving the drawn
 * signature.
 */
package cn.nordalix.buildingqm.ui;

import android.content.DialogInterface;

class ExitSignClickListener implements DialogInterface.OnClickListener {
    final SignActivity outer;

    ExitSignClickListener(SignActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.setResult(0);
        this.outer.finish();
    }
}
