/*
 * Shows one list row per area tree node, putting the name of the node's Area into the row's name
 * text. It picks the area card layout, finds the name view through the ViewHolder, and returns the
 * held items field from getItems, so callers get the adapter's own list object rather than a copy.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class AreaTreeAdapter extends BaseListAdapter<SimpleTreeNode<Area>> {

    public AreaTreeAdapter(Context context,
                           List<SimpleTreeNode<Area>> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cardview_area_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView areaNameText = (TextView) holder.findView(R.id.tv_area_name);
        SimpleTreeNode<Area> treeNode = getItem(position);
        // The node's data must be non-null because its name is read directly; children are not
        // shown here.
        areaNameText.setText(treeNode.getData().getName());
        return convertView;
    }

    @Override
    public List<SimpleTreeNode<Area>> getItems() {
        return this.items;
    }
}
