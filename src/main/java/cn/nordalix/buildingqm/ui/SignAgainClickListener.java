/*
 * Lets the user sign again: when the stored signature image is shown, it swaps back to the signing
 * view and marks the activity unsigned.
 */
package cn.nordalix.buildingqm.ui;

import android.view.View;

class SignAgainClickListener implements View.OnClickListener {
    final SignActivity outer;

    SignAgainClickListener(SignActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.outer.signImageView.getVisibility() == View.VISIBLE) {
            this.outer.signImageView.setVisibility(View.GONE);
            this.outer.signView.setVisibility(View.VISIBLE);
            this.outer.signed = false;
            this.outer.saveTextView.setVisibility(View.VISIBLE);
            this.outer.invalidateOptionsMenu();
        }
        // Runs even when the image was already hidden, so a tap during signing only clears the
        // pad.
        this.outer.signView.clear();
    }
}
