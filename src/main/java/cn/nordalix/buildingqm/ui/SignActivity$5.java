package cn.nordalix.buildingqm.ui;

import android.content.DialogInterface;

/**
 * Confirming exit leaves with result 0; the drawn strokes are not saved.
 */
class SignActivity$5 implements DialogInterface.OnClickListener {
    final SignActivity this$0;

    SignActivity$5(SignActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.setResult(0);
        this.this$0.finish();
    }
}
