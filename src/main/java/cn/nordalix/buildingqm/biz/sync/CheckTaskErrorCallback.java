/*
 * Sends a failed check task list sync to retryOnError with the CHECK_TASKS tag, which onRetry maps
 * back to syncCheckTasks.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class CheckTaskErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    CheckTaskErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(BaseDataSyncManager.CHECK_TASKS, syncException);
    }
}
