/*
 * Shows each CheckItem as a row with its name and an issue count. The count comes from the
 * CheckItemTreeLayout given at construction, not from the item itself. It is recomputed each time
 * a row is bound, so a redrawn row reflects the layout's current numbers.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class CheckItemListAdapter extends BaseListAdapter<CheckItem> {

    final CheckItemTreeLayout treeLayout;

    public CheckItemListAdapter(CheckItemTreeLayout treeLayout, Context context, List<CheckItem> items) {
        super(context, items);
        this.treeLayout = treeLayout;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cardview_check_item_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView checkItemNameText = (TextView) holder.findView(R.id.tv_check_item_name);
        TextView issueCountText = (TextView) holder.findView(R.id.tv_issue_count);

        final CheckItem checkItem = getItem(position);

        checkItemNameText.setText(checkItem.getName());

        int issueCount = treeLayout.countIssuesForItem(checkItem);
        // The int is turned into text first because TextView.setText(int) would treat a plain int
        // as a string resource id.
        String issueCountStr = issueCount + "";

        issueCountText.setText(issueCountStr);
        return convertView;
    }

    @Override
    public List<CheckItem> getItems() {
        return this.items;
    }
}
