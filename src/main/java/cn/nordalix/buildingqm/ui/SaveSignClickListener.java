/*
 * Click handler that hands straight to the sign activity's saveSign, with no checks of its own.
 */
package cn.nordalix.buildingqm.ui;

import android.view.View;

class SaveSignClickListener implements View.OnClickListener {
    final SignActivity outer;

    SaveSignClickListener(SignActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View v) {
        this.outer.saveSign();
    }
}
