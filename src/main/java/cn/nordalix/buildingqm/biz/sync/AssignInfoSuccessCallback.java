/*
 * Handles one project's successful assignment-info sync by logging the server message, refreshing
 * the manager's activity time and counting the project through countItem.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

import java.util.concurrent.CountDownLatch;

class AssignInfoSuccessCallback implements ResultCallback<String> {
    final BaseDataSyncManager manager;
    /**
     * Shared by every project of one syncReassignInfo run and sized to its project count, so only
     * the last success releases the step.
     */
    final CountDownLatch latch;

    AssignInfoSuccessCallback(BaseDataSyncManager manager, CountDownLatch latch) {
        this.manager = manager;
        this.latch = latch;
    }

    @Override
    public void call(String rstMsg) {
        AppConfig.logInfo("同步整改分配信息成功：" + rstMsg);
        manager.updateLastActiveTime();
        // The last project of this run adds progress and counts stepLatch.
        manager.countItem(latch, "同步整改分配信息成功");
    }
}
