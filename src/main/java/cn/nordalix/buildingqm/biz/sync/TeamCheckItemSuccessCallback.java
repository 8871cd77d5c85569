/*
 * Handles one team's successful check item sync by logging the message, refreshing the manager's
 * activity time and counting the team through countItem.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

import java.util.concurrent.CountDownLatch;

class TeamCheckItemSuccessCallback implements ResultCallback<String> {
    final BaseDataSyncManager manager;
    /**
     * Shared by every team of one syncCompanyCheckItems run and sized to the team count, so only
     * the last team's success counts stepLatch.
     */
    final CountDownLatch latch;

    TeamCheckItemSuccessCallback(BaseDataSyncManager manager, CountDownLatch latch) {
        this.manager = manager;
        this.latch = latch;
    }

    @Override
    public void call(String rstMsg) {
        AppConfig.logInfo("同步Team检查项成功：" + rstMsg);
        manager.updateLastActiveTime();
        // The last team of this run counts stepLatch.
        manager.countItem(latch, "同步全部公司检查项成功");
    }
}
