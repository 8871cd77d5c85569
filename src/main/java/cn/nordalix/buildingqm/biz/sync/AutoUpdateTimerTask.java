/*
 * Runs on each timer tick and starts a base data sync, with the dialog flag set, only when
 * canAutoUpdate holds at that moment.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.AppConfig;

import java.util.TimerTask;

class AutoUpdateTimerTask extends TimerTask {
    final AutoUpdateSyncManager manager;

    AutoUpdateTimerTask(AutoUpdateSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.canAutoUpdate()) {
            AppConfig.logInfo("AutoUpdate_ begin auto update");
            BaseDataSyncManager.getInstance().startSync(true);
        }
    }
}
