/*
 * Completes step 1 once the project list syncs. It reads the stored project and team ids into the
 * manager for the later steps, adds 0.04 progress, refreshes the activity time and counts the
 * step-1 latch.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

class ProjectSyncSuccessCallback implements ResultCallback<String> {
    final BaseDataSyncManager manager;

    ProjectSyncSuccessCallback(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(String jsonStr) {
        AppConfig.logInfo("同步项目成功:" + jsonStr);
        // These ids must be set before the latch is counted below, because steps 2 and 3 read them
        // as soon as the step opens.
        manager.projectIds =  ProjectTeamManager.getInstance().getAllProjectIds();
        manager.userIds = ProjectTeamManager.getInstance().getAllTeamIds();
        manager.updateProgress(0.04F);
        manager.updateLastActiveTime();
        manager.stepLatch.countDown();
    }
}
