/*
 * Logs a result bundle, hands it to the error-log handler reached through the callback, and resets
 * the sync status to 0 when the bundle carries SINGLE_PROGRESS.
 */
package cn.nordalix.buildingqm.ui;

import android.os.Bundle;

import cn.nordalix.framework.util.AppConfig;

class BaseResultTask implements Runnable {
    final BaseReceiveCallback outer;
    final Bundle resultData;

    BaseResultTask(BaseReceiveCallback callback, Bundle bundle) {
        this.outer = callback;
        this.resultData = bundle;
    }

    @Override
    public void run() {
        AppConfig.log("CheckActivity base receive:" + this.resultData.toString());
        // Runs for every bundle, before the key check.
        this.outer.outer.handleSyncErrorLog(this.resultData);
        if (this.resultData.containsKey("SINGLE_PROGRESS")) {
            this.outer.outer.updateSyncStatus(0);
        }
    }
}
