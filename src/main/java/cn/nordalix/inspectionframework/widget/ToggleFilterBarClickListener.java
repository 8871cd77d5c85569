/*
 * Forwards each click to the bar's onToggleItemClick. The view is cast to LinearLayout, so this
 * listener must be attached only to LinearLayout rows.
 */
package cn.nordalix.inspectionframework.widget;

import android.view.View;
import android.widget.LinearLayout;

class ToggleFilterBarClickListener implements View.OnClickListener {

    final ToggleFilterBar bar;

    ToggleFilterBarClickListener(ToggleFilterBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.onToggleItemClick((LinearLayout) v);
    }
}
