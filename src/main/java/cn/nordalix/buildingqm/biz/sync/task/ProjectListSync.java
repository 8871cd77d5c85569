/*
 * Downloads the full project and team lists and saves them locally. call always requests from time
 * 0 and converts both lists' times. Only if the syncHelper still runs does it save projects and
 * teams together, store the server timestamp under key 0 and emit the two counts.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.domain.response.ProjectResponse;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ProjectListSync implements Observable.OnSubscribe<String> {
    private SyncTask syncHelper;

    public ProjectListSync(SyncTask syncHelper) {
        this.syncHelper = syncHelper;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        //从服务器获取数据
        ProjectResponse projectResponse = BuildingApiService.getProjectList(0L);
        List projectList = projectResponse.getProjects();
        List teamList = projectResponse.getTeams();

        TimestampConverter.convertProjectTimes(projectList);
        TimestampConverter.convertTeamTimes(teamList);

        if (!syncHelper.isRunning()) {
            subscriber.onCompleted();
            return;
        }

        //更新本地数据库
        ProjectTeamManager.getInstance().saveProjectsAndTeams(projectList, teamList);
        HttpPortInfoManager.getInstance().saveUpdatedTime(0, projectResponse.getTimestamp());

        String result = "数量：projectList_" + (projectList == null ? 0 : projectList.size())
                + " teamList_" + (teamList == null ? 0 : teamList.size());
        subscriber.onNext(result);
    }
}
