/*
 * Base list adapter for sync rows. It draws each row's sync status and progress from a
 * TaskSyncState and forwards row clicks to a SyncProgressCallback. Subclasses supply bindItem for
 * the rest of the row and setTaskMap for their own state lookup. updateSyncView, resetProgress and
 * the click handler all index tasks by list position, so tasks needs a state for each position of
 * items. This constructor does not assign tasks.
 */
package cn.nordalix.buildingqm.ui.sync.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.sync.callback.SyncProgressCallback;
import cn.nordalix.buildingqm.biz.sync.model.TaskSyncState;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SyncTaskAdapter extends BaseListAdapter<Object> {
    protected SyncProgressCallback syncManager;
    protected List<TaskSyncState> tasks;

    /**
     * The raw list goes to the base class as items. Only the callback is kept here, and it may be
     * null.
     */
    public SyncTaskAdapter(Context context, List tasks, SyncProgressCallback syncManager) {
        super(context, tasks);
        this.syncManager = syncManager;
    }

    /**
     * Replaces items and gives the subclass a new empty map. It does not call
     * notifyDataSetChanged.
     */
    public void setTasks(List tasks) {
        this.items = tasks;
        setTaskMap(new HashMap<Long, TaskSyncState>());
    }

    public void updateSyncView(ViewHolder vh, int position) {
        TextView syncMsg = (TextView) vh.findView(R.id.tv_sync_msg);
        ProgressBar progressBar = (ProgressBar) vh.findView(R.id.pb_sync_task);
        TextView pbProgress = (TextView) vh.findView(R.id.tv_pb_progress);
        TaskSyncState syncState = tasks.get(position);

        boolean isStoppable = syncState.isStoppable();
        int progress = syncState.getProgress();
        // -1 and 100000 mean no progress is shown
        if (progress == -1 || progress == 100000) {
            progressBar.setVisibility(View.GONE);
            pbProgress.setVisibility(View.GONE);
            syncMsg.setText(context.getResources().getString(R.string.sync));
            syncMsg.setTextColor(context.getResources().getColor(R.color.lightgray));
        } else {
            // Values above the bar's max are clamped to max - 1. For example, max 100 and progress
            // 150 gives 99, which shows as 0.99 and "99.00%".
            int max = progressBar.getMax();
            if (progress > max) {
                progress = max - 1;
            }

            // The default-locale percent format with at least two fraction digits turns progress
            // 25 of max 100 (0.25) into "25.00%".
            NumberFormat percent = NumberFormat.getPercentInstance();
            percent.setMinimumFractionDigits(2);
            float completion = (float) progress / (float) progressBar.getMax();
            pbProgress.setVisibility(View.VISIBLE);
            pbProgress.setText(percent.format(completion));
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            syncMsg.setTextColor(context.getResources().getColor(R.color.theme_primary));
            // The label depends on isStoppable and decides between the stop-sync text and the
            // in-progress text.
            if (isStoppable) {
                syncMsg.setText(context.getResources().getString(R.string.stop_sync));
            } else {
                syncMsg.setText(context.getResources().getString(R.string.syncing));
            }
        }

    }

    public void resetProgress() {
        // Setting -1 sends every row to the no-progress branch of updateSyncView on the next
        // redraw.
        for (int i = 0; i < items.size(); i++) {
            tasks.get(i).setProgress(-1);
        }
        notifyDataSetChanged();
    }

    public abstract void bindItem(ViewHolder vh, final int position);

    public abstract void setTaskMap(Map<Long, TaskSyncState> map);

    @Override
    public View bindView(final int position, View convertView, ViewHolder vh) {
        LinearLayout layoutSyncTask = (LinearLayout) vh.findView(R.id.layout_sync_task);
        // A new listener is attached on each bind and captures that row's position. When
        // syncManager is null, taps are ignored.
        layoutSyncTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (syncManager != null) {
                    TaskSyncState syncState = tasks.get(position);
                    syncManager.onProgress(syncState, position);
                }
            }
        });
        // The subclass binds the remaining views. It can call updateSyncView for the progress
        // area.
        bindItem(vh, position);
        return convertView;
    }
}
