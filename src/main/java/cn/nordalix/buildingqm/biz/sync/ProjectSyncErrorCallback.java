/*
 * Sends a failed project list sync to retryOnError with tag 0, the value of PROJECT, which onRetry
 * maps to syncProject.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class ProjectSyncErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    ProjectSyncErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(0, syncException);
    }
}
