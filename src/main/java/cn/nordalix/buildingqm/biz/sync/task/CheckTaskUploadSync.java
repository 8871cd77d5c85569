/*
 * Uploads the local check-task entries for one check task and stores what the server sends back.
 * call first turns each entry's comma-separated attachment MD5s and photo paths into photo upload
 * log rows and saves them. It then posts all entries as one JSON array under checkTaskUid. The
 * response's tasks, issues and issue logs are reported, and issue attachment logs are saved,
 * before the syncHelper running check. Only while the sync still runs are their times converted
 * and the tasks, issues and issue logs written locally, after which one progress message is
 * emitted.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import android.text.TextUtils;

import cn.nordalix.buildingqm.biz.data.CheckTaskIssueManager;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.PhotoUploadLog;
import cn.nordalix.buildingqm.domain.response.ReportCheckTaskResponse;
import cn.nordalix.buildingqm.domain.upload.UploadCheckTaskBO;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.sync.SyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class CheckTaskUploadSync implements Observable.OnSubscribe<String> {

    /**
     * Checked after the upload response is handled; when it reports not running, the returned
     * tasks, issues and issue logs are not saved.
     */
    private SyncTask syncHelper;
    private CheckTask checkTask;
    private String checkTaskUid;
    private List<UploadCheckTaskBO> uploadCheckTaskList;

    public CheckTaskUploadSync(SyncTask syncHelper, CheckTask checkTask, String checkTaskUid, List<UploadCheckTaskBO> uploadCheckTaskList) {
        this.syncHelper = syncHelper;
        this.checkTask = checkTask;
        this.checkTaskUid = checkTaskUid;
        this.uploadCheckTaskList = uploadCheckTaskList;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        List infoList = new ArrayList<>();
        List<PhotoUploadLog> photoUploadLogList = new ArrayList<>();

        //infoList是需要上传的接口参数
        for (UploadCheckTaskBO taskBO : uploadCheckTaskList) {
            // Every entry is sent, including ones without attachments; the continue below only
            // skips building photo logs.
            infoList.add(taskBO.getUploadCheckTaskInfo());

            String md5 = taskBO.getUploadCheckTaskInfo().getAttachment_md5_list();
            String paths = taskBO.getPhotoPathList();

            if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(paths)) {
                continue;
            }
            // The two lists are paired by position, so MD5 number i belongs to path number i. For
            // example "a, b" and "p1, p2" give two logs, (a, p1) and (b, p2), after trimming.
            String[] md5Arr = md5.split(",");
            String[] pathArr = paths.split(",");

            for (int i = 0; i < md5Arr.length; i++) {
                PhotoUploadLog uploadLog = new PhotoUploadLog();
                uploadLog.setProject_id(taskBO.getProjectId());
                uploadLog.setMd5(md5Arr[i].trim());
                uploadLog.setPath(pathArr[i].trim());
                // param1 holds the check task's id, tying each photo log to this task.
                uploadLog.setParam1(checkTask.getId());

                photoUploadLogList.add(uploadLog);
            }
        }
        // The photo logs are saved before the request is made, so they are already stored whatever
        // the request returns.
        PhotoLogManager.getInstance().savePhotoUploadLogs(photoUploadLogList);
        AppConfig.log(checkTask.getName() + "，log数量" + uploadCheckTaskList.size() + "条，图片" + photoUploadLogList.size() + "张");

        //上传数据到服务器
        Gson gson = new Gson();
        String data = gson.toJson(infoList);
        ReportCheckTaskResponse response = BuildingApiService.reportCheckTask(checkTaskUid, data);

        List<CheckTask> checkTaskList = response.getProj_check_task_list();
        List<CheckTaskIssue> newIssueList = response.getProj_check_task_issue_list();
        List newIssueLogList = response.getProj_check_task_issue_log_list();

        Map<String, String> map = new HashMap<>();
        // The task list must be non-null here, because size() is called on it directly. The
        // issue and issue log lists may be null and are counted as zero.
        map.put("newCheckTaskList", checkTaskList.size() + "");
        map.put("newIssueList", (newIssueList == null ? 0 : newIssueList.size()) + "");
        map.put("newIssueLogList", (newIssueLogList == null ? 0 : newIssueLogList.size()) + "");

        CustomLogManager.getInstance().report("上传问题", "上传问题成功", map);
        // Attachment logs for the new issue logs are saved before the running check, so they are
        // kept even when the later saves are skipped.
        SyncHelper.saveIssueAttachmentLogs(newIssueLogList, checkTask.getProject_id(), checkTask.getId());

        if (!syncHelper.isRunning()) {
            return;
        }

        TimestampConverter.convertCheckTaskTimes(checkTaskList);
        CheckTaskManager.getInstance().saveTasks(checkTaskList, false);

        if (newIssueList != null) {
            for (CheckTaskIssue item : newIssueList) {
                // Issues from the server are flagged synced before they are saved.
                item.setSync_flag(true);
            }
        }

        TimestampConverter.convertCheckTaskIssueTimes(newIssueList);
        TimestampConverter.convertCheckTaskIssueLogTimes(newIssueLogList);

        CheckTaskIssueManager.getInstance().saveIssues(newIssueList);
        CheckTaskIssueManager.getInstance().saveIssueLogs(newIssueLogList);
        subscriber.onNext("完成上传检查任务");
    }
}
