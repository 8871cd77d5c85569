/*
 * Shows each area tree node as a row holding the name of its Area, filling only the name view of
 * the name-and-count row layout. AreaFilterView lists each level of its tree through it.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class AreaNameAdapter extends BaseListAdapter<SimpleTreeNode<Area>> {

    public AreaNameAdapter(Context context,
                           List<SimpleTreeNode<Area>> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_name_and_count_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView areaNameText = (TextView) holder.findView(R.id.tv_name);
        SimpleTreeNode<Area> treeNode = getItem(position);
        areaNameText.setText(treeNode.getData().getName());
        return convertView;
    }

    @Override
    public List<SimpleTreeNode<Area>> getItems() {
        // Returns the held list object, which AreaFilterView saves on its history stack before
        // showing a deeper level.
        return this.items;
    }
}
