/*
 * Binds each TeamSetting reason to a row holding a radio button and the reason's value text. The
 * checked state is not kept in the rows. Each bind checks the button only when its position equals
 * the owning dialog's selectedIndex, so the dialog changes the selection by updating that index
 * and calling notifyDataSetChanged.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class ReasonAdapter extends BaseListAdapter<TeamSetting> {
    final ReasonDialogFragment dialog;

    public ReasonAdapter(ReasonDialogFragment dialog, Context context, List<TeamSetting> items) {
        super(context, items);
        this.dialog = dialog;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        RadioButton selectButton = (RadioButton) holder.findView(R.id.rb_select);
        TextView reasonText = (TextView) holder.findView(R.id.tv_reject_reason);
        // With the default index 0, the first row starts checked.
        if (this.dialog.selectedIndex == position) {
            selectButton.setChecked(true);
        } else {
            selectButton.setChecked(false);
        }

        TeamSetting reason = (TeamSetting) this.getItem(position);
        reasonText.setText(reason.getValue());
        return convertView;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reject_receive_reason_list;
    }
}
