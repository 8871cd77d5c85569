/*
 * Caches the views of one issue row, so IssueGroupAdapter.getChildView can rebind a recycled row
 * without looking them up again.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.framework.widget.NoScrollNoTouchGridView;
import cn.nordalix.inspectionframework.widget.BaseIssueStateView;

class IssueViewHolder {
    TextView nameText;
    TextView overTimeText;
    BaseIssueStateView stateView;
    TextView checkItemText;
    CheckBox checkBox;
    NoScrollNoTouchGridView photoGrid;
    ImageView warmIcon;
    TextView noSyncText;
}
