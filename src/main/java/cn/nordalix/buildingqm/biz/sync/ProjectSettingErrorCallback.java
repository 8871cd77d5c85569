/*
 * Sends a failed project settings sync to retryOnError with the PROJECT_SETTINGS tag, which
 * onRetry maps back to syncProjectSettings.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;

class ProjectSettingErrorCallback implements ValueCallback<Throwable> {
    final BaseDataSyncManager manager;

    ProjectSettingErrorCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable syncException) {
        manager.retryOnError(BaseDataSyncManager.PROJECT_SETTINGS, syncException);
    }
}
