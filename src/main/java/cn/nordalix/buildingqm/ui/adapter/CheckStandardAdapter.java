/*
 * Lists check standards by name, using the same row layout as CheckItemAdapter.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

public class CheckStandardAdapter extends BaseListAdapter<CheckStandard> {

    public CheckStandardAdapter(Context context, List<CheckStandard> checkStandardList) {
        super(context, checkStandardList);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_check_item_or_check_standard;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView nameText = (TextView) holder.findView(R.id.tv_show_item_name);
        ImageView arrowImg = (ImageView) holder.findView(R.id.iv_show_item_arrow);

        nameText.setText(getItem(position).getName());
        // These rows never show the drill-down arrow. It is hidden explicitly because
        // CheckItemAdapter shows the arrow in the same layout, and a recycled view keeps whatever
        // state it had before.
        arrowImg.setVisibility(View.GONE);

        return view;
    }
}
