/*
 * Caches a drop-down row's TextView so a recycled row needs no further lookup.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.widget.TextView;

class DropDownViewHolder {

     TextView textView;
     final DateRangeSpinnerAdapter adapter;

    DropDownViewHolder(DateRangeSpinnerAdapter adapter) {
        this.adapter = adapter;
    }
}
