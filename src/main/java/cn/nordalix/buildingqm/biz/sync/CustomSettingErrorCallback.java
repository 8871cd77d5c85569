/*
 * Sends a failed custom settings sync to retryOnError with the CUSTOM_SETTINGS tag, which onRetry
 * maps back to syncCustomSettings.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class CustomSettingErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    CustomSettingErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(BaseDataSyncManager.CUSTOM_SETTINGS, syncException);
    }
}
