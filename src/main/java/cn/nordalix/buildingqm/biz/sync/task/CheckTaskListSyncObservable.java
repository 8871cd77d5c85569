/*
 * Fetches a project's whole check task list and its task-user relations, saves both and emits
 * their counts. The request passes 0 rather than a stored cursor. The returned timestamp is saved
 * under key 4, but it is never read back here. A stopped sync context ends the subscriber with
 * onCompleted and saves nothing.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.domain.response.CheckTaskListResponse;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

public class CheckTaskListSyncObservable implements rx.Observable.OnSubscribe<String> {
    private SyncTask syncContext;
    private String projectUid;

    public CheckTaskListSyncObservable(SyncTask syncContext,String projectUid) {
        this.syncContext = syncContext;
        this.projectUid = projectUid;
    }

    @Override
    public void call(rx.Subscriber<? super String> subscriber) {

        CheckTaskListResponse result = BuildingApiService.getCheckTaskList(0,this.projectUid);
        List<CheckTask> taskList = result.getProj_check_task_list();
        List relationList = result.getRelation_task_user_list();

        TimestampConverter.convertRelationTaskUserTimes(relationList);
        TimestampConverter.convertCheckTaskTimes(taskList);
        if (!this.syncContext.isRunning()) {
            subscriber.onCompleted();
            return;
        }
        // Relations are saved before tasks, and the timestamp only after both. saveTasks gets true
        // here, unlike in the detail sync.
        CheckTaskManager.getInstance().saveTaskUsers(relationList);
        CheckTaskManager.getInstance().saveTasks(taskList,true);
        HttpPortInfoManager.getInstance().saveUpdatedTime(4, result.getTimestamp());
        //计算同步实际数量
        int countRelationList = 0;
        // A null list counts as 0, so no relations and four tasks give RelationList_0
        // CheckTaskList_4.
        if (relationList == null) {
            countRelationList = 0;
        } else {
            countRelationList = relationList.size();
        }
        int countTaskList = 0;
        if (taskList == null) {
            countTaskList = 0;
        } else {
            countTaskList = taskList.size();
        }


        subscriber.onNext("RelationList_" + countRelationList + " CheckTaskList_" + countTaskList);
    }
}
