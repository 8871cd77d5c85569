/*
 * Shows each CheckStandard as a row holding only its name, in the same name-and-count row layout
 * the filter adapters share, filling only the name view.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class CheckStandardNameAdapter extends BaseListAdapter<CheckStandard> {

    public CheckStandardNameAdapter(Context context, List<CheckStandard> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_name_and_count_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView checkStandardNameText = (TextView) holder.findView(R.id.tv_name);
        CheckStandard checkStandard = getItem(position);
        // The name is read directly, so each standard in the list must be non-null.
        checkStandardNameText.setText(checkStandard.getName());
        return convertView;
    }
}
