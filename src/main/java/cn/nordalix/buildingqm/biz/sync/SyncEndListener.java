/*
 * Listens to base-data sync bundles, but only acts while that sync is active. It forwards each
 * bundle to the manager's error display. Once a bundle carries END=true, it starts a task sync for
 * the active tasks that are not overdue.
 */
package cn.nordalix.buildingqm.biz.sync;

import android.os.Bundle;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.framework.http.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

class SyncEndListener implements ErrorCallback<Bundle> {
    final AutoUpdateSyncManager manager;

    SyncEndListener(AutoUpdateSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(final Bundle param) {
        if (BaseDataSyncManager.getInstance().isActive()) {
            manager.showSyncError(param);

            // A missing END key reads as false, so only the final bundle triggers the follow-up
            // task sync.
            boolean end = param.getBoolean("END");
            if (end) {
                List<CheckTask> tasks = CheckTaskManager.getInstance().queryActiveTasks();

                List<CheckTask> notOverdueTasks = new ArrayList<>();
                for (CheckTask task : tasks) {
                    if (!CheckTaskManager.getInstance().isOverdue(task)) {
                        notOverdueTasks.add(task);
                    }
                }

                // 基础数据同步结束之后，立即启动任务同步
                if (!notOverdueTasks.isEmpty()) {
                    // Passes a null area, sync-all off and photo download on. startSync returns
                    // null without starting if either manager still reports running; an empty list
                    // starts nothing at all.
                    TaskSyncManager.getInstance().startSync(notOverdueTasks, null, false, true);
                }
            }
        }
    }
}
