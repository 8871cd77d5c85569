/*
 * Binds issues to a compact list whose rows show the issue id and the path of its check standard
 * or check item, with the row background level taken from the issue status.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

public class IssuePopAdapter extends BaseListAdapter<CheckTaskIssue> {

    public IssuePopAdapter(Context context, List<CheckTaskIssue> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_issue_pop_list;
    }

    @Override
    public View bindView(int position, View convertView,
                         ViewHolder holder) {
        TextView itemNameText = (TextView) holder.findView(R.id.tv_check_item_name);
        TextView issueNumberText = (TextView) holder.findView(R.id.tv_issue_number);
        // Statuses 0 to 4 become the background drawable's level, so status 3 gives level 3; any
        // other status leaves the level unchanged, which on a recycled row is whatever the
        // previous row set.
        switch (getItem(position).getStatus()) {
            case 0:
                convertView.getBackground().setLevel(0);
                break;
            case 1:
                convertView.getBackground().setLevel(1);
                break;
            case 2:
                convertView.getBackground().setLevel(2);
                break;
            case 3:
                convertView.getBackground().setLevel(3);
                break;
            case 4:
                convertView.getBackground().setLevel(4);
                break;
            default:
                break;
        }
        CheckTaskIssue issue = getItem(position);
        // Concatenation with an empty string turns the numeric id into text.
        issueNumberText.setText("" + issue.getId());

        // A standard id of -1 means none, so the check item path is shown instead.
        if (-1l != issue.getCheck_standard_id()) {
            String standard = CheckItemManager.getInstance().getStandardPath(issue.getCheck_standard_id());
            itemNameText.setText(standard);
        } else {
            String checkItem = CheckItemManager.getInstance().getCheckItemPath(issue.getCheck_item_id());
            itemNameText.setText(checkItem);
        }

        return convertView;
    }

}
