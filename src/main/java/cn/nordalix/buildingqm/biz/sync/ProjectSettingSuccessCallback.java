/*
 * Completes the project settings task of step 3. It logs the message, adds 0.05 progress,
 * refreshes the activity time and counts its one share of the six-count stepLatch.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

class ProjectSettingSuccessCallback implements ResultCallback<String> {
    final BaseDataSyncManager manager;

    ProjectSettingSuccessCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(String rstMsg) {
        AppConfig.logInfo("同步项目设置信息成功：" + rstMsg);
        manager.updateProgress(0.05F);
        manager.updateLastActiveTime();
        manager.stepLatch.countDown();
    }
}
