/*
 * Sends a failed assignment-info sync to retryOnError with the REASSIGN tag, which onRetry maps
 * back to syncReassignInfo for another run.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class AssignInfoErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    AssignInfoErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(BaseDataSyncManager.REASSIGN, syncException);
    }
}
