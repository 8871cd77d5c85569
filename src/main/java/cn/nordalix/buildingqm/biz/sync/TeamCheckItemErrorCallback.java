/*
 * Sends a failed team check item sync to retryOnError with the COMPANY_CHECK_ITEMS tag, which
 * onRetry maps back to syncCompanyCheckItems.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class TeamCheckItemErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    TeamCheckItemErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(BaseDataSyncManager.COMPANY_CHECK_ITEMS, syncException);
    }
}
