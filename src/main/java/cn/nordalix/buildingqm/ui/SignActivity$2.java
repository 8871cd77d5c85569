package cn.nordalix.buildingqm.ui;

import android.view.View;

/**
 * Toolbar save button; all saving logic lives in saveSign.
 */
class SignActivity$2 implements View.OnClickListener {
    final SignActivity this$0;

    SignActivity$2(SignActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        this.this$0.saveSign();
    }
}
