/*
 * Lists task statistics, one row per task, showing its name, issue counts by state and a record
 * count, all read from the task's StatisticsTaskIssueState. When the build flavor type is 3, rows
 * also show the total issue count and the average number of issues per house.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTask;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskIssueState;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.text.DecimalFormat;
import java.util.List;

public class TaskStatisticsAdapter extends BaseListAdapter<StatisticsTask> {
    public TaskStatisticsAdapter(Context context, List<StatisticsTask> statisticsTasks) {
        super(context, statisticsTasks);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_statistics_task;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        StatisticsTask task = getItem(position);

        TextView taskNameText = (TextView) holder.findView(R.id.tv_task_name);
        taskNameText.setText(task.getName());

        TextView taskWaitAppointNumText = (TextView) holder.findView(R.id.tv_task_wait_appoint_num);
        TextView taskWaitRepairNumText = (TextView) holder.findView(R.id.tv_task_wait_repair_num);
        TextView taskWaitAuditNumText = (TextView) holder.findView(R.id.tv_task_wait_audit_num);
        TextView taskPassAuditNumText = (TextView) holder.findView(R.id.tv_task_pass_audit_num);
        TextView taskRecordNumText = (TextView) holder.findView(R.id.tv_task_record_num);
        TextView taskIssueNumText = (TextView) holder.findView(R.id.tv_task_issue_num);
        TextView taskHouseNumText = (TextView) holder.findView(R.id.tv_task_house_num);

        // Rows for the issue total and the per-house average. They are made visible only for
        // flavor type 3.
        LinearLayout llIssueNum = (LinearLayout) holder.findView(R.id.ll_issue_num);
        LinearLayout llHouseNum = (LinearLayout) holder.findView(R.id.ll_house_num);

        StatisticsTaskIssueState issueState = task.getIssueState();
        // With no issue state, the count texts are cleared so a recycled row shows no stale counts.
        if (issueState != null) {
            // Recorded, assigned, repaired and approved issue counts fill the wait-appoint,
            // wait-repair, wait-audit and pass-audit texts, in that order. Each number is
            // concatenated with an empty string because TextView.setText(int) would read it as a
            // string resource id.
            taskWaitAppointNumText.setText(issueState.getIssueRecordedCount() + "");
            taskWaitRepairNumText.setText(issueState.getIssueAssignedCount() + "");
            taskWaitAuditNumText.setText(issueState.getIssueRepairedCount() + "");
            taskPassAuditNumText.setText(issueState.getIssueApprovededCount() + "");
            taskRecordNumText.setText(issueState.getRecordCount() + "");
            if (FlavorConfig.getFlavorType() == 3) {
                llIssueNum.setVisibility(View.VISIBLE);
                llHouseNum.setVisibility(View.VISIBLE);
                taskIssueNumText.setText(issueState.getIssueCount() + "");
                // Issues per house are computed in float. For example, 7 issues over 2 houses
                // gives 3.5, which shows as "3.5"; no houses give 0.
                float houseNum = issueState.getHouseCount() == 0 ? 0f
                        : (float) issueState.getIssueCount() / issueState.getHouseCount();
                // The pattern keeps one decimal place and at least one integer digit. So 0 shows
                // as 0.0, and 10 issues over 3 houses, about 3.333, shows as 3.3.
                DecimalFormat df = new DecimalFormat("#0.0");
                taskHouseNumText.setText(df.format(houseNum));
            }
        } else {
            // The issue total and house average texts are cleared too, even though only flavor
            // type 3 fills them.
            taskWaitAppointNumText.setText("");
            taskWaitRepairNumText.setText("");
            taskWaitAuditNumText.setText("");
            taskPassAuditNumText.setText("");
            taskRecordNumText.setText("");
            taskIssueNumText.setText("");
            taskHouseNumText.setText("");
        }
        return view;
    }
}
