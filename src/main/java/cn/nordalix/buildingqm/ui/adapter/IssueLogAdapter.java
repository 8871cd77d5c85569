/*
 * Shows issue logs as an expandable list in which every log is a group with exactly one child. The
 * group row holds the sender and update time and an expand indicator. The child row holds the
 * log's description and a photo grid backed by a PhotoGridAdapter that passes photo actions to the
 * PhotoActionListener. Views are recycled through holder objects stored in each row's tag. Ids are
 * plain positions, so they are not stable across changes to the list.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.widget.NoScrollGridView;
import cn.nordalix.houseqm.R;

import java.util.List;

/**
 * 问题日志列表的的适配器
 */
public class IssueLogAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<CheckTaskIssueLog> issueLogs;
    private PhotoActionListener callback;

    public IssueLogAdapter(Context context, List<CheckTaskIssueLog> issueLogs, PhotoActionListener callback) {
        this.context = context;
        this.issueLogs = issueLogs;
        this.callback = callback;
    }

    @Override
    public int getGroupCount() {
        return issueLogs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each log has a single detail row, so the child count never depends on the log.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return issueLogs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child stands for the whole log, so it returns the same object as getGroup.
        return issueLogs.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        IssueLogGroupHolder holder;
        CheckTaskIssueLog issueLog = issueLogs.get(groupPosition);
        if (convertView == null) {
            holder = new IssueLogGroupHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_photo_desc_group, parent, false);

            holder.infoText = (TextView) convertView.findViewById(R.id.tv_issue_desc_info);
            holder.indicatorImage = (ImageView) convertView.findViewById(R.id.iv_issue_desc_indicator);
            convertView.setTag(holder);
        } else {
            holder = (IssueLogGroupHolder) convertView.getTag();
        }

        // The header text, the sender's real name plus the update time, is shown only when the
        // sender is found; otherwise the header text is cleared.
        User sender = UserPermissionManager.getInstance().getUser(issueLogs.get(groupPosition).getSender_id());
        if (sender != null) {
            String dateTime = sender.getRealname() + " " + DateUtils.formatDate(issueLog.getUpdated(), "yyyy-MM-dd HH:mm");
            holder.infoText.setText(dateTime);
        } else {
            holder.infoText.setText("");
        }
        // Expanded groups take the theme color and the up arrow, and collapsed ones take the
        // primary text color and the down arrow.
        if (isExpanded) {
            holder.infoText.setTextColor(context.getResources().getColor(R.color.theme_primary));
            holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expandup1));
        } else {
            holder.infoText.setTextColor(context.getResources().getColor(R.color.primary_text_color));
            holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expanddown1));
        }
        // A list with exactly one log hides the indicator; any longer list shows it on every
        // group.
        if (issueLogs.size() == 1) {
            holder.indicatorImage.setVisibility(View.GONE);
        } else {
            holder.indicatorImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        IssueLogChildHolder holder;

        if (convertView == null) {
            holder = new IssueLogChildHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_photo_desc_child, parent, false);

            holder.photoGrid = (NoScrollGridView) convertView.findViewById(R.id.gv_issue_photo_desc);
            holder.centerSpace = (Space) convertView.findViewById(R.id.space_center);
            holder.descWriteText = (TextView) convertView.findViewById(R.id.tv_issue_photo_desc_write);
            holder.childLine = convertView.findViewById(R.id.layout_child_line);

            convertView.setTag(holder);
        } else {
            holder = (IssueLogChildHolder) convertView.getTag();
        }

        String issueDesc = issueLogs.get(groupPosition).getDesc();
        // An empty description shows the spacer in place of the text view.
        if (StringUtils.isEmpty(issueDesc)) {
            holder.centerSpace.setVisibility(View.VISIBLE);
            holder.descWriteText.setVisibility(View.GONE);
        } else {
            holder.centerSpace.setVisibility(View.GONE);
            holder.descWriteText.setVisibility(View.VISIBLE);
            holder.descWriteText.setText(issueDesc);
        }

        // Only the child of the last group hides its separator line; e.g. with 3 logs, the child
        // of group 2 hides it and the others show it.
        if (issueLogs.size() == groupPosition + 1) {
            holder.childLine.setVisibility(View.GONE);
        } else {
            holder.childLine.setVisibility(View.VISIBLE);
        }

        // A new PhotoGridAdapter for this log's photos is set on every bind, so a recycled child
        // never shows another log's photos.
        holder.photoGrid.setAdapter(new PhotoGridAdapter(context, 2, issueLogs.get(groupPosition).getPhotoInfoList(), callback));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
