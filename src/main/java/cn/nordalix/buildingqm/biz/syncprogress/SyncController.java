/*
 * Sits between the sync screen's SyncCallback and the two singleton sync managers: it loads active
 * check tasks, filters and orders them, decides whether a tap starts or stops a sync, and turns
 * Bundles from each manager's result stream into callback calls. taskList is filled by loadTasks,
 * which getFilteredTasks and a base-sync END also call; getSyncableTasks, getPendingTasks and
 * hasSyncableTask read it directly, so it must be loaded first. startAllSync starts only the base
 * manager, and most actions do nothing while base sync runs. onProgress receives codes 0 or 1 from
 * notifyBaseStatus and 2 or 3 from updateCallbackStatus.
 */
package cn.nordalix.buildingqm.biz.syncprogress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.model.TaskSyncState;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.domain.dto.IdListPair;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.http.callback.ErrorCallback;
import cn.nordalix.inspectionframework.sync.util.SyncException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyncController {
    /**
     * Result of queryActiveTasks; null until loadTasks runs, and isTaskListEmpty treats null as
     * empty.
     */
    private List<CheckTask> taskList;
    final SyncCallback callback;
    /**
     * When null, getFilteredTasks returns every loaded task.
     */
    @Nullable
    private IdListPair filter;

    public SyncController(SyncCallback callback) {
        this.callback = callback;
    }

    public void setFilter(@Nullable IdListPair filter) {
        this.filter = filter;
    }

    public boolean isTaskListEmpty() {
        return taskList == null || taskList.isEmpty();
    }

    public void loadTasks() {
        taskList = CheckTaskManager.getInstance().queryActiveTasks();
    }

    /**
     * Always reloads before filtering, so the position syncTaskAt passes indexes this fresh list;
     * with no filter the result is taskList itself, not a copy.
     */
    public List<CheckTask> getFilteredTasks() {
        loadTasks();
        List<CheckTask> displayList;
        if (filter == null) {
            displayList = taskList;
        } else {
            displayList = new ArrayList<>();
            for (CheckTask task : taskList) {
                if (CheckTaskManager.getInstance().matchesFilter(task, filter)) {
                    displayList.add(task);
                }
            }
        }
        return displayList;
    }

    /**
     * Keeps the loaded tasks that are not overdue, in loaded order; taskList must already be
     * loaded.
     */
    public List<CheckTask> getSyncableTasks() {
        List<CheckTask> syncableTaskList = new ArrayList<>();
        for (CheckTask task : taskList) {
            if (!CheckTaskManager.getInstance().isOverdue(task)) {
                syncableTaskList.add(task);
            }
        }
        return syncableTaskList;
    }

    /**
     * Puts non-overdue tasks that match the filter first, then the other non-overdue tasks, each
     * group in loaded order. Example: loaded [A, B, C], none overdue, only C matches, gives [C, A,
     * B]. Iterating a copy lets matched tasks be removed without touching taskList.
     */
    public List<CheckTask> getPendingTasks() {
        List<CheckTask> tasks = new ArrayList<>(taskList);
        List<CheckTask> result = new ArrayList<>();

        Iterator<CheckTask> it = tasks.iterator();
        while (it.hasNext()) {
            CheckTask t = it.next();
            if (CheckTaskManager.getInstance().matchesFilter(t, filter) && !CheckTaskManager.getInstance().isOverdue(t)) {
                result.add(t);
                // Removing a matched task keeps it out of the second pass, so no task appears
                // twice.
                it.remove();
            }
        }

        for (CheckTask t : tasks) {
            if (!CheckTaskManager.getInstance().isOverdue(t)) {
                result.add(t);
            }
        }

        return result;
    }

    /**
     * Returns true at the first task that is both not overdue and needs sync; false for an empty
     * list.
     */
    public boolean hasSyncableTask() {
        for (CheckTask task : taskList) {
            if (!CheckTaskManager.getInstance().isOverdue(task)
                    && CheckTaskManager.getInstance().needsSync(task)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports 1 only while base sync is idle and a task sync with isSyncAll false is running;
     * every other combination reports 0.
     */
    public void notifyBaseStatus() {
        boolean baseSyncRunning = BaseDataSyncManager.getInstance().isRunning();
        boolean taskSyncRunning = TaskSyncManager.getInstance().isRunning();
        int step = 0;
        if (!baseSyncRunning) {
            if (taskSyncRunning
                    && !TaskSyncManager.getInstance().isSyncAll()) {
                step = 1;
            }
        }
        callback.onProgress(step);
    }

    /**
     * Status 3 is the default. With no tasks, 2 is reported only when base data has a last-updated
     * value above zero; with tasks, 3 means some task still needs sync and 2 means none does.
     */
    public void updateCallbackStatus() {
        int status = 3;
        if (isTaskListEmpty()) {
            long baseDataLastUpdated = HttpPortInfoManager.getInstance().getUpdated(0);
            if (baseDataLastUpdated > 0) {
                status = 2;
            }
        } else {
            if (hasSyncableTask()) {
                status = 3;
            } else {
                status = 2;
            }
        }
        callback.onProgress(status);
    }

    /**
     * Works as a toggle for the global sync action: nothing while base sync runs; a running task
     * sync with isSyncAll false is stopped and the status refreshed; one with isSyncAll true is
     * left alone; with nothing running, base sync starts.
     */
    public void stopSync() {
        if (BaseDataSyncManager.getInstance().isRunning()) {
            // 基础数据同步期间不做处理
            if (TaskSyncManager.getInstance().isRunning()) {
            }
        } else {
            if (TaskSyncManager.getInstance().isRunning()) {
                if (!TaskSyncManager.getInstance().isSyncAll()) {
                    // 触发停止全部同步
                    AppConfig.logError("触发停止全部同步");
                    TaskSyncManager.getInstance().stop();

                    // Status is refreshed before onSyncStopped so listeners read the new state.
                    updateCallbackStatus();
                    callback.onSyncStopped();
                }
            } else {
                startAllSync();
            }
        }
    }

    /**
     * Does nothing while base sync runs or while a task sync with isSyncAll false runs. If a task
     * sync with isSyncAll true is running, it stops the whole manager, not just this row, and only
     * when the tapped progress is in 0..99999, so -1 or 100000 is ignored. Otherwise the task at
     * position is started alone.
     */
    public void syncTaskAt(TaskSyncState state, int position) {
        boolean baseSyncRunning = BaseDataSyncManager.getInstance().isRunning();
        boolean taskSyncRunning = TaskSyncManager.getInstance().isRunning();
        if (!baseSyncRunning && (!taskSyncRunning || TaskSyncManager.getInstance().isSyncAll())) {
            if (taskSyncRunning) {
                if (state.getProgress() > -1
                        && state.getProgress() < 100000) {
                    // 触发停止任务同步
                    AppConfig.logError("触发停止任务同步");
                    TaskSyncManager.getInstance().stop();

                    updateCallbackStatus();
                    callback.onSyncStopped();
                }
            } else {
                List<CheckTask> startList = new ArrayList<>();
                // position must be valid for the reloaded filtered list, or get throws
                // IndexOutOfBoundsException.
                startList.add(getFilteredTasks().get(position));
                // Syncs just this one task; its row can stop it again (stoppable), as in a sync-all.
                startSync(startList, true, false);
            }
        }
    }

    /**
     * Skipped while a task sync runs; it starts only the base-data sync, never a task sync.
     */
    public void startAllSync() {
        if (!TaskSyncManager.getInstance().isRunning()) {
            BaseDataSyncManager.getInstance().startSync(false);
        }
    }

    /**
     * Does nothing when the network is unavailable or the list is null or empty; null is passed as
     * the manager's second argument.
     */
    public void startSync(List<CheckTask> startList, boolean isSyncAll, boolean downloadPhoto) {
        if (NetworkUtils.isNetworkAvailable(BuildingApplication.getContext()) && startList != null && !startList.isEmpty()) {
            TaskSyncManager.getInstance().startSync(startList, null, isSyncAll, downloadPhoto);
        }
    }

    /**
     * The returned Subscription is the caller's only handle for ending this listener. Each Bundle
     * is handled by the first key found, checked in the order ERROR, BEGIN, END, then progress;
     * while paused, the error and begin callbacks are held back but the status is still refreshed.
     */
    public rx.Subscription observeBaseSync() {
        final BaseDataSyncManager syncManager = BaseDataSyncManager.getInstance();
        return syncManager
                .getResultSubject()
                .subscribe(new ErrorCallback<Bundle>() {
                    @Override
                    public void call(Bundle data) {
                        AppConfig.log("main base receive:" + data.toString());

                        // Read once per Bundle, so the pause state at delivery decides what is
                        // reported.
                        boolean isPaused = syncManager.isPaused();
                        SyncException error = (SyncException) data.getSerializable("ERROR");
                        if (error != null) {
                            if (!isPaused) {
                                callback.onError(error);
                            }
                            updateCallbackStatus();
                        } else if (data.getBoolean("BEGIN")) {
                            if (!isPaused) {
                                callback.onSyncBegin();
                            }
                            notifyBaseStatus();
                        } else if (data.getBoolean("END")) {
                            // Reloads taskList on END so later status checks use the current
                            // active tasks.
                            loadTasks();
                            callback.onFinish(isPaused);
                        } else {
                            if (isPaused) {
                                notifyBaseStatus();
                            } else {
                                // getInt returns 0 when SINGLE_PROGRESS is absent, so such Bundles
                                // report a progress of 0.
                                Integer singleProgress = data.getInt("SINGLE_PROGRESS");
                                if (singleProgress != null) {
                                    callback.onSingleProgress(singleProgress);
                                }
                                boolean networkSlow = data.getBoolean("NETWORK_SLOW");
                                if (networkSlow) {
                                    callback.onNetworkSlow();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the manager's current progress map, if any, at once so a newly attached callback has
     * state before the next Bundle, then subscribes.
     */
    public rx.Subscription observeTaskSync() {
        final TaskSyncManager taskSync = TaskSyncManager.getInstance();

        Map<Long, TaskSyncState> progressMap = taskSync.getProgressMap();
        if (progressMap != null) {
            callback.onTaskProgress(progressMap);
        }

        return taskSync
                .getResultSubject()
                .subscribe(new ErrorCallback<Bundle>() {
                    @Override
                    public void call(Bundle data) {
                        AppConfig.log("main task receive:" + data.toString());

                        // Failed tasks are reported only when the sync is not paused; the status
                        // refresh and onSyncStopped happen either way.
                        SyncException error = (SyncException) data.getSerializable("ERROR");
                        if (error != null) {
                            if (!taskSync.isPaused()) {
                                List<CheckTask> tasks = taskSync.getTasks();
                                boolean isSyncAll = taskSync.isSyncAll();
                                callback.onTasksFailed(tasks, isSyncAll, error);
                            }
                            updateCallbackStatus();
                            callback.onSyncStopped();

                        } else if (data.getBoolean("END")) {
                            // On END the order is: refresh status, then onSyncStopped, then onEnd
                            // with the pause state read at delivery.
                            updateCallbackStatus();
                            callback.onSyncStopped();
                            callback.onEnd(taskSync.isPaused());

                        } else {
                            // The JSON maps task id to TaskSyncState; the TypeToken gives Gson the
                            // Long key and value types. notifyBaseStatus runs first, so the step
                            // code is current when the map is delivered.
                            String progressJson = data.getString("TASK_PROGRESS_JSON");
                            if (!TextUtils.isEmpty(progressJson)) {
                                Gson gson = new Gson();
                                Map<Long, TaskSyncState> map = gson.fromJson(progressJson, new TypeToken<Map<Long, TaskSyncState>>() {
                                }.getType());
                                notifyBaseStatus();
                                callback.onTaskProgress(map);
                            } else {
                                // A Bundle with no progress JSON is checked only for the
                                // slow-network flag.
                                boolean networkSlow = data.getBoolean("NETWORK_SLOW");
                                if (networkSlow) {
                                    callback.onNetworkSlow();
                                }
                            }
                        }
                    }
                });
    }

}
