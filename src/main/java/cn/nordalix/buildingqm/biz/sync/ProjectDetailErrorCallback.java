/*
 * Sends a failed project detail sync to retryOnError with the PROJECT_DETAIL tag, which onRetry
 * maps back to syncProjectDetails.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class ProjectDetailErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    ProjectDetailErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(BaseDataSyncManager.PROJECT_DETAIL, syncException);
    }
}
