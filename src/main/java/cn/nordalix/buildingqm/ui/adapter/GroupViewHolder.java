/*
 * Caches a group header's title text and expand indicator for reuse.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    TextView nameText;
    ImageView indicatorIcon;
}
