/*
 * Completes the user and role task of step 3. It logs the message, adds 0.05 progress, refreshes
 * the activity time and counts its one share of the six-count stepLatch.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

class UserSyncSuccessCallback implements ResultCallback<String> {
    final BaseDataSyncManager manager;

    UserSyncSuccessCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(String rstMsg) {
        AppConfig.logInfo("同步人员成功：" + rstMsg);
        manager.updateProgress(0.05F);
        manager.updateLastActiveTime();
        manager.stepLatch.countDown();
    }
}
