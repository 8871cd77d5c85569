/*
 * Binds check items into selectable list rows that show the item's trimmed name and an arrow. The
 * arrow marks rows with something beneath them, either sub check items or check standards, and is
 * hidden otherwise. CheckStandardAdapter uses the same row layout.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

public class CheckItemAdapter extends BaseListAdapter<CheckItem> {

    public CheckItemAdapter(Context context, List<CheckItem> checkItemList) {
        super(context, checkItemList);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_check_item_or_check_standard;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView nameText = (TextView) holder.findView(R.id.tv_show_item_name);
        ImageView arrowImg = (ImageView) holder.findView(R.id.iv_show_item_arrow);

        nameText.setText(getItem(position).getName().trim());
        CheckItem checkItem = getItem(position);
        List<CheckItem> checkItemList = checkItem.getSubCheckItemList();
        List<CheckStandard> checkStandardList = checkItem.getCheckStandards();
        // Null and empty lists count the same, and either non-empty list shows the arrow. Both
        // branches set visibility because a recycled row keeps the last value it was given.
        if ((checkItemList != null && !checkItemList.isEmpty()) || (checkStandardList != null && !checkStandardList.isEmpty())) {
            arrowImg.setVisibility(View.VISIBLE);
        } else {
            arrowImg.setVisibility(View.GONE);
        }

        return view;
    }
}
