/*
 * List adapter that shows each issue status with its count. It reads the count from its owner's
 * issueCountMap, and the owner redraws it after each load.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.domain.enumeration.IssueStatusEnum;

import java.util.List;

class IssueStatusAdapter extends BaseListAdapter<IssueStatusEnum> {
    private final IssueFilterView owner;

    public IssueStatusAdapter(IssueFilterView owner, Context context, List<IssueStatusEnum> list) {
        super(context, list);
        this.owner = owner;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_name_and_count_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView name = (TextView) holder.findView(R.id.tv_name);
        TextView issueCount = (TextView) holder.findView(R.id.tv_issue_count);
        IssueStatusEnum status = getItem(position);
        name.setText(status.getName());
        // SparseIntArray.get returns 0 for a status missing from the map, so every row shows 0
        // before the first load finishes.
        issueCount.setText(owner.issueCountMap.get(status.getValue()) + "");
        return convertView;
    }
}
