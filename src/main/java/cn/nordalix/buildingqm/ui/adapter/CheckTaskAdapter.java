/*
 * Shows the check task list with each task's sync state. setTaskMap builds one TaskSyncState per
 * task, in the order of items. bindItem fills a row with the task's name, category name, last sync
 * time and overdue marker, plus either live sync progress or a sync hint. Tasks missing from the
 * map get a placeholder state with progress -1 that cannot be stopped. While the TaskSyncManager
 * singleton reports a running sync, the progress views are left to updateSyncView; otherwise they
 * are hidden and the sync label is reset.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.data.CategoryManager;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.model.TaskSyncState;
import cn.nordalix.buildingqm.biz.sync.callback.SyncProgressCallback;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.ui.sync.adapter.SyncTaskAdapter;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import cn.nordalix.houseqm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CheckTaskAdapter extends SyncTaskAdapter {

    public CheckTaskAdapter(Context context, List<CheckTask> checkTaskList, SyncProgressCallback progressCallback) {
        super(context, checkTaskList, progressCallback);
    }

    @Override
    public void setTaskMap(Map<Long, TaskSyncState> taskMap) {
        // The list is rebuilt in full from items, so the state at index i of tasks always belongs
        // to the task at index i of items.
        tasks = new ArrayList<>();
        // items is held as a broader list type; the double cast views the same list as CheckTask
        // elements without copying it.
        List<CheckTask> checkTasks = (List<CheckTask>) (List) items;
        for (CheckTask task : checkTasks) {
            TaskSyncState taskSyncState = taskMap.get(task.getId());
            if (taskSyncState == null) {
                taskSyncState = new TaskSyncState();
                taskSyncState.setTaskId(task.getId());
                taskSyncState.setProgress(-1);
                taskSyncState.setStoppable(false);
            }
            tasks.add(taskSyncState);
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        TextView tvTaskName = (TextView) holder.findView(R.id.tv_task_name);
        TextView tvTaskType = (TextView) holder.findView(R.id.tv_task_type);
        TextView tvLastSyncTime = (TextView) holder.findView(R.id.tv_last_sync_time);
        TextView tvOutOfDate = (TextView) holder.findView(R.id.tv_out_of_date);
        TextView tvSyncMsg = (TextView) holder.findView(R.id.tv_sync_msg);
        ImageView ivSyncHint = (ImageView) holder.findView(R.id.iv_sync_hint);

        ProgressBar pbSyncTask = (ProgressBar) holder.findView(R.id.pb_sync_task);
        TextView tvProgress = (TextView) holder.findView(R.id.tv_pb_progress);

        final CheckTask task = (CheckTask) items.get(position);

        // The bar's range is set to 0..100000 on every bind, before updateSyncView may touch the
        // row.
        pbSyncTask.setMax(100000);
        if (TaskSyncManager.getInstance().isRunning()) {
            ivSyncHint.setVisibility(View.GONE);
            updateSyncView(holder, position);
        } else {
            // With no sync running, the hint icon marks the tasks that CheckTaskManager reports as
            // needing a sync.
            if (CheckTaskManager.getInstance().needsSync(task)) {
                ivSyncHint.setVisibility(View.VISIBLE);
            } else {
                ivSyncHint.setVisibility(View.GONE);
            }
            pbSyncTask.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            tvSyncMsg.setText(context.getResources().getString(R.string.sync));
            tvSyncMsg.setTextColor(context.getResources().getColor(R.color.theme_primary));
        }

        Long lastSyncTimeObject = task.getLast_sync_time();
        // A null or 0 last sync time is shown as the never string.
        if (lastSyncTimeObject != null && lastSyncTimeObject != 0) {
            // Today and yesterday both come from the calibrated clock. The yesterday check runs
            // first, a same-day time shows only hours and minutes, and older times use the default
            // date format; e.g. a sync at 09:15 today shows 09:15, and a sync at any hour
            // yesterday shows the yesterday string.
            Date now = new Date(TimeCalibration.getCalibratedTime());
            Date lastSyncTime = new Date(lastSyncTimeObject);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeCalibration.getCalibratedTime());
            calendar.add(Calendar.DATE, -1);

            if (DateUtils.isSameDay(calendar.getTime(), lastSyncTime)) {
                tvLastSyncTime.setText(context.getString(R.string.yesterday));
            } else if (DateUtils.isSameDay(now, lastSyncTime)) {
                tvLastSyncTime.setText(DateUtils.formatDate(new Date(lastSyncTimeObject), "HH:mm"));
            } else {
                tvLastSyncTime.setText(DateUtils.formatDate(lastSyncTime));
            }
        } else {
            tvLastSyncTime.setText(context.getString(R.string.never));
        }

        // An overdue task shows the out-of-date marker and hides the sync hint, overriding
        // whichever hint state was chosen above.
        if (CheckTaskManager.getInstance().isOverdue(task)) {
            tvOutOfDate.setVisibility(View.VISIBLE);
            ivSyncHint.setVisibility(View.GONE);
        } else {
            tvOutOfDate.setVisibility(View.GONE);
        }
        tvTaskName.setText(task.getName());
        tvTaskType.setText(CategoryManager.getInstance().getCategoryName(task));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_task_list;
    }
}
