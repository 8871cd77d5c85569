/*
 * Shows each CheckItem as a row holding only its name, filling just the name view of the shared
 * name-and-count row layout.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class CheckItemNameAdapter extends BaseListAdapter<CheckItem> {


    public CheckItemNameAdapter(Context context, List<CheckItem> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_name_and_count_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView checkItemNameText = (TextView) holder.findView(R.id.tv_name);
        CheckItem checkItem = getItem(position);
        checkItemNameText.setText(checkItem.getName());
        return convertView;
    }

    @Override
    public List<CheckItem> getItems() {
        // Returns the held list object, which CheckItemFilterView saves on its history stack
        // before showing another level.
        return this.items;
    }
}
