/*
 * Callback receiving a task's current sync state with its maximum progress value.
 */
package cn.nordalix.buildingqm.biz.sync.callback;

import cn.nordalix.buildingqm.biz.sync.model.TaskSyncState;

public interface SyncProgressCallback {

    void onProgress(TaskSyncState taskSyncState, int progressMax);

}
