/*
 * Caches the name TextView of one drop-down row, kept as that row's tag so the row can be reused.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.widget.TextView;

/**
 * 楼栋Spinner下拉项的ViewHolder
 */
class BuildingViewHolder {
    final BuildingSpinnerAdapter adapter;

    BuildingViewHolder(BuildingSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
}
