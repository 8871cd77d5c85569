/*
 * Downloads one check task's changes since its cursor: the task rows, its issues and the issue
 * logs. It stores them and advances the cursor kept under key 6 with the task id. It then emits a
 * JSON payload naming the task and the ids of the downloaded issues, or an empty string when no
 * issue came back. If the sync context has stopped, it returns before storing anything and emits
 * nothing, not even onCompleted.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.CheckTaskIssueManager;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.biz.sync.model.TaskSyncIds;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.domain.response.CheckTaskSingleResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.JsonUtils;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckTaskDetailSyncObservable implements rx.Observable.OnSubscribe<String> {
    private SyncTask syncContext;
    private CheckTask checkTask;

    public CheckTaskDetailSyncObservable(SyncTask syncContext,CheckTask checkTask) {
        this.syncContext = syncContext;
        this.checkTask = checkTask;
    }

    @Override
    public void call(rx.Subscriber<? super String> subscriber) {
        long syncTime = HttpPortInfoManager.getInstance().getUpdatedTime(6,this.checkTask.getId());
        AppConfig.info(this.checkTask.getName()+" 开始同步检查任务详情,最后更新时间:"+ DateUtils.format(syncTime*1000,"yyyy-MM-dd HH:mm:ss"));
        CheckTaskSingleResponse result = BuildingApiService.getCheckTaskSingle(this.checkTask.getId(), syncTime);
        List<CheckTask> proj_check_task_list  = result.getProj_check_task_list();
        List<CheckTaskIssue> proj_check_task_issue_list  =result.getProj_check_task_issue_list();
        List<CheckTaskIssueLog> proj_check_task_issue_log_list=result.getProj_check_task_issue_log_list();

        // This check comes before any conversion or save, so a stopped sync leaves both the stored
        // data and the cursor untouched.
        if (!this.syncContext.isRunning()) {
            return;
        }

        TimestampConverter.convertCheckTaskTimes(proj_check_task_list);
        // A null task list is skipped. saveTasks is called here with false, while the full list
        // sync passes true.
        if (proj_check_task_list != null) {
            CheckTaskManager.getInstance().saveTasks(proj_check_task_list,false);
        }

        // Every issue downloaded from the server is marked with sync_flag true before it is saved.
        if (proj_check_task_issue_list != null && !proj_check_task_issue_list.isEmpty()) {
            for (CheckTaskIssue checkTaskIssue : proj_check_task_issue_list) {
                checkTaskIssue.setSync_flag(true);
            }
        }
        TimestampConverter.convertCheckTaskIssueTimes(proj_check_task_issue_list);
        CheckTaskIssueManager.getInstance().saveIssues(proj_check_task_issue_list);
        // Attachment logs are saved from the issue log list before convertCheckTaskIssueLogTimes
        // runs on that same list. Moving either call changes which timestamps SyncHelper receives.
        SyncHelper.saveIssueAttachmentLogs(proj_check_task_issue_log_list, this.checkTask.getProject_id(), this.checkTask.getId());
        TimestampConverter.convertCheckTaskIssueLogTimes(proj_check_task_issue_log_list);
        CheckTaskIssueManager.getInstance().saveIssueLogs(proj_check_task_issue_log_list);
        // The cursor is saved last, after the tasks, issues and logs, so a failure in any of those
        // saves leaves it at the old time.
        HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(6, result.getTimestamp(), this.checkTask.getId());
        String msg = "checkTaskList:"+(proj_check_task_list == null ? 0 : proj_check_task_list.size())+" issueList:"+(proj_check_task_issue_list == null ? 0 : proj_check_task_issue_list.size())+" issueLogList:"+(proj_check_task_issue_log_list == null ? 0 : proj_check_task_issue_log_list.size());
        AppConfig.info(this.checkTask.getName()+" 同步检查任务详情成功:"+msg);
        String payload="";
        if (proj_check_task_issue_list != null && !proj_check_task_issue_list.isEmpty()) {
          // The set drops duplicate ids before they become a list. For example, issues with ids 5,
          // 5 and 8 give the two ids 5 and 8, in no fixed order.
          Set<Long> issueIds=new HashSet<>();
          for(CheckTaskIssue issue:proj_check_task_issue_list)
          {
              issueIds.add(issue.getId());
          }
          TaskSyncIds taskSynIds=new TaskSyncIds();
          taskSynIds.setTaskId(this.checkTask.getId());
          taskSynIds.setTaskIds(new ArrayList<Long>(issueIds));
          payload= JsonUtils.toJson(taskSynIds);
        }
        subscriber.onNext(payload);
    }
}
