/*
 * Downloads the assignment dates and assignment users of one project that changed since that
 * project's stored cursor. It saves them, moves the cursor forward and emits one summary line. The
 * cursor is read and written under key 7 together with the project id, so each project keeps its
 * own cursor. When the sync context has stopped by the time the response is converted, nothing is
 * saved, the cursor stays put and the subscriber only gets onCompleted.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.AssignRepository;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.db.model.AssignDate;
import cn.nordalix.buildingqm.db.model.AssignUser;
import cn.nordalix.buildingqm.domain.response.AssignInfoResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

public class AssignInfoSyncObservable implements rx.Observable.OnSubscribe<String> {
    private SyncTask syncContext;
    private Long projectId;

    public AssignInfoSyncObservable(SyncTask syncContext,Long projectId) {
        this.syncContext = syncContext;
        this.projectId = projectId;
    }

    @Override
    public void call(rx.Subscriber<? super String> subscriber) {
        // syncTime is multiplied by 1000 only for this log line, because the formatter takes
        // milliseconds while the cursor value is passed to the request as it is.
        long syncTime = HttpPortInfoManager.getInstance().getUpdatedTime(7,this.projectId);
        AppConfig.info("开始同步整改分配信息，线程:" + Thread.currentThread().getName() + " 最后更新时间" + DateUtils.format(syncTime * 1000, "yyyy-MM-dd HH:mm:ss"));

        AssignInfoResponse result = BuildingApiService.getAssignInfo("" + this.projectId, syncTime);
        List<AssignDate> assignDateList = result.getAssign_check_item_date_day_list();
        List<AssignUser> assignUserList = result.getAssign_check_item_user_list();


        TimestampConverter.convertAssignDateTimes(assignDateList);
        TimestampConverter.convertAssignUserTimes(assignUserList);
        if (!this.syncContext.isRunning()) {
            subscriber.onCompleted();
            return;
        }
        // The lists are written before the cursor, so if a save throws, the cursor keeps its old
        // value and the next run fetches the same changes again.
        AssignRepository.getInstance().saveAssignments(assignDateList, assignUserList);
        HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(7, result.getTimestamp(), this.projectId);

        // A null list from the response counts as 0 in the summary. For example, 3 dates and no
        // user list give assignDateList_3 assignUser_0.
        int countAssignDateList = 0;
        if (assignDateList == null) {
            countAssignDateList = 0;
        } else {
            countAssignDateList = assignDateList.size();
        }
        int countAssignUserList = 0;
        if (assignUserList == null) {
            countAssignUserList = 0;
        } else {
            countAssignUserList = assignUserList.size();
        }
        subscriber.onNext("ProjectId:" + this.projectId + " 数量：assignDateList_" + countAssignDateList + " assignUser_" + countAssignUserList);
    }
}
