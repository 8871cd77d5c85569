/*
 * Sends a failed user and role sync to retryOnError with tag 1, the value of USER, which onRetry
 * maps to syncStaff.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class UserSyncErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    UserSyncErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(1, syncException);
    }
}
