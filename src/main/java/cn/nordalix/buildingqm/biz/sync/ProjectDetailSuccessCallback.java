/*
 * Handles one project's successful detail sync by logging the message, refreshing the manager's
 * activity time and counting the project through countItem.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

import java.util.concurrent.CountDownLatch;

class ProjectDetailSuccessCallback implements ResultCallback<String> {
    final BaseDataSyncManager manager;
    /**
     * Shared by every project of one syncProjectDetails run and sized to its id count, so only the
     * last success counts stepLatch.
     */
    final CountDownLatch latch;

    ProjectDetailSuccessCallback(BaseDataSyncManager manager, CountDownLatch latch) {
        this.manager = manager;
        this.latch = latch;
    }

    @Override
    public void call(String rstMsg) {
        AppConfig.logInfo("同步项目详细信息成功：" + rstMsg);
        manager.updateLastActiveTime();
        // The last project of this run counts stepLatch.
        manager.countItem(latch, "同步全部项目详细信息成功");
    }
}
