/*
 * Completes step 2 once the check task list syncs. It logs the message, adds 0.05 progress,
 * refreshes the activity time and counts the one-count step-2 latch so step 3 can start.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

class CheckTaskSuccessCallback implements ResultCallback<String> {
    final BaseDataSyncManager manager;

    CheckTaskSuccessCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(String rstMsg) {
        AppConfig.logInfo("同步检查任务成功：" + rstMsg);
        manager.updateProgress(0.05F);
        manager.updateLastActiveTime();
        manager.stepLatch.countDown();
    }
}
