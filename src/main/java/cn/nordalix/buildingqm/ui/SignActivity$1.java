package cn.nordalix.buildingqm.ui;

import android.view.View;

/**
 * Sign again: switches from the stored image back to the pad, marks unsigned, and shows save and
 * the menu actions. Strokes are always cleared.
 */
class SignActivity$1 implements View.OnClickListener {
    final SignActivity this$0;

    SignActivity$1(SignActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.this$0.signImageView.getVisibility() == View.VISIBLE) {
            this.this$0.signImageView.setVisibility(View.GONE);
            this.this$0.signView.setVisibility(View.VISIBLE);
            this.this$0.signed = false;
            this.this$0.saveTextView.setVisibility(View.VISIBLE);
            this.this$0.invalidateOptionsMenu();
        }
        this.this$0.signView.clear();
    }
}
