/*
 * Forwards sync status bundles to the manager's error display, but only while the task sync
 * manager reports itself active; other bundles are dropped.
 */
package cn.nordalix.buildingqm.biz.sync;

import android.os.Bundle;

import cn.nordalix.framework.http.callback.ErrorCallback;

class SyncStateListener implements ErrorCallback<Bundle> {
    final AutoUpdateSyncManager manager;

    SyncStateListener(AutoUpdateSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(final Bundle param) {
        if (TaskSyncManager.getInstance().isActive()) {
            manager.showSyncError(param);
        }
    }
}
