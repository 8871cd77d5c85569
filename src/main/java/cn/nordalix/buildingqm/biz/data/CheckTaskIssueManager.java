/*
 * Keeps check-task issues and their logs in the local greenDAO database and turns pending local
 * changes into upload objects. Server lists go through saveIssues and saveIssueLogs, which split
 * rows by their deleted counter: rows above zero are removed by id and the rest are inserted or
 * replaced. For uploading, queryIssues picks a task's issues with upload_flag 1 or 2, optionally
 * limited to an area subtree and skipping the issue that TaskInfo marks as in progress.
 * buildUploadBOs then expands each issue into one upload object per pending log, in client
 * creation order. The single shared instance is created lazily by getInstance.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueDao;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLogDao;
import cn.nordalix.buildingqm.domain.upload.UploadCheckTaskBO;
import cn.nordalix.buildingqm.domain.upload.UploadCheckTaskInfo;
import cn.nordalix.framework.util.AppConfig;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CheckTaskIssueManager {
    private static CheckTaskIssueManager instance = null;

    private CheckTaskIssueManager() {
    }

    public static CheckTaskIssueManager getInstance() {
        if (instance == null) {
            instance = new CheckTaskIssueManager();
        }
        return instance;
    }

    /**
     * The DAO is looked up from DatabaseManager's session on every call, so no DAO reference is
     * kept in this object.
     */
    private CheckTaskIssueDao getCheckTaskIssueDao() {
        return DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueDao();
    }

    private CheckTaskIssueLogDao getTaskIssueLogDao() {
        return DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueLogDao();
    }

    public void saveIssues(List<CheckTaskIssue> issues) {
        if (issues != null && !issues.isEmpty()) {
            List<CheckTaskIssue> valid = new ArrayList<>();
            List<Long> invalid = new ArrayList<>();
            for (CheckTaskIssue issue : issues) {
                // A deleted value above zero marks a row removed on the server; e.g. issues with
                // deleted 0, 2, 0 give two upserts and one delete by id.
                if (issue.getDeleted() > 0) {
                    invalid.add(issue.getId());
                } else {
                    valid.add(issue);
                }
            }
            if (valid.size() > 0) {
                // insertOrReplace overwrites any local row with the same key, so re-syncing the
                // same issue updates it instead of failing.
                getCheckTaskIssueDao().insertOrReplaceInTx(valid);
            }
            if (invalid.size() > 0) {
                getCheckTaskIssueDao().deleteByKeyInTx(invalid);
            }
        }
        // Clearing the identity scope makes later queries read fresh rows from the database; it
        // runs even when the input is null or empty.
        getCheckTaskIssueDao().detachAll();
    }

    /**
     * Same split as saveIssues: logs with deleted above zero are deleted by id, the others
     * upserted, and the log DAO cache is cleared at the end.
     */
    public void saveIssueLogs(List<CheckTaskIssueLog> logs) {
        if (logs != null && !logs.isEmpty()) {
            List<CheckTaskIssueLog> valid = new ArrayList<>();
            List<Long> invalid = new ArrayList<>();
            for (CheckTaskIssueLog log : logs) {
                if (log.getDeleted() > 0) {
                    invalid.add(log.getId());
                } else {
                    valid.add(log);
                }
            }
            if (valid.size() > 0) {
                getTaskIssueLogDao().insertOrReplaceInTx(valid);
            }
            if (invalid.size() > 0) {
                getTaskIssueLogDao().deleteByKeyInTx(invalid);
            }
        }
        getTaskIssueLogDao().detachAll();
    }

    public List<CheckTaskIssue> queryIssues(CheckTask task, Long areaId) {
        QueryBuilder<CheckTaskIssue> qb = getCheckTaskIssueDao().queryBuilder();
        // The task must be non-null; greenDAO joins successive where conditions with AND.
        qb.where(CheckTaskIssueDao.Properties.Task_id.eq(task.getId()));
        if (areaId != null) {
            // The area filter covers the area itself plus the children returned by AreaTreeCache;
            // e.g. areaId 5 with children 7 and 8 gives Area_id IN (7, 8, 5).
            List<Area> children = AreaTreeCache.getInstance().queryChildAreas(areaId);
            List<Long> areaIds = new ArrayList<>();
            for (Area area : children) {
                areaIds.add(area.getId());
            }
            areaIds.add(areaId);
            qb.where(CheckTaskIssueDao.Properties.Area_id.in(areaIds));
        }
        // Only issues with local changes are kept: flag 1 or flag 2, ANDed with the task and area
        // conditions above.
        qb.whereOr(CheckTaskIssueDao.Properties.Upload_flag.eq(1), CheckTaskIssueDao.Properties.Upload_flag.eq(2));

        // 上传问题时，将正在操作中的issue过滤掉
        Long issueId = TaskInfo.getInstance().getIssueId();
        Long taskId = TaskInfo.getInstance().getCheckTaskId();
        // The exclusion applies only when TaskInfo's current task is this task, so an issue open
        // in another task does not affect this result.
        if (taskId != null && issueId != null && taskId.equals(task.getId())) {
            AppConfig.log("上传问题，跳过操作中的issue：" + issueId);
            qb.where(CheckTaskIssueDao.Properties.Id.notEq(issueId));
        }
        return qb.build().list();
    }

    public List<UploadCheckTaskBO> buildUploadBOs(List<CheckTaskIssue> issues) {
        List<UploadCheckTaskBO> boList = new ArrayList<>();
        // A running number across all issues and logs, starting at 1; e.g. two issues with 2 and 1
        // pending logs give ids 1, 2, 3.
        long i = 1;
        for (CheckTaskIssue issue : issues) {
            // One query per issue; an issue with no log whose upload_flag is 1 adds nothing to the
            // result.
            QueryBuilder<CheckTaskIssueLog> qb = getTaskIssueLogDao().queryBuilder();
            qb.where(CheckTaskIssueLogDao.Properties.Issue_id.eq(issue.getId()));
            qb.where(CheckTaskIssueLogDao.Properties.Upload_flag.eq(1));
            qb.orderAsc(CheckTaskIssueLogDao.Properties.Client_create_at);
            List<CheckTaskIssueLog> checkTaskIssueLogList = qb.build().list();
            for (CheckTaskIssueLog localLog : checkTaskIssueLogList) {
                UploadCheckTaskInfo info = new UploadCheckTaskInfo();
                info.setId(i);

                // 新增是1 和编辑是2 的情况处理成 1 和 0
                if (issue.getUpload_flag() == 2) {
                    info.setIs_new(0);
                } else if (issue.getUpload_flag() == 1) {
                    info.setIs_new(1);
                }

                info.setIssue_id(issue.getId());

                // 没有指派人时传 -1
                if (localLog.getRepairer_id() == null) {
                    info.setRepairer_id((long) -1);
                } else {
                    info.setRepairer_id(localLog.getRepairer_id());
                }

                // 没有截止时间时传 -1，否则换算为秒
                if (localLog.getPlan_end_on() != null && localLog.getPlan_end_on() != -1) {
                    info.setPlan_end_on(localLog.getPlan_end_on() / 1000);
                } else {
                    info.setPlan_end_on((long) -1);
                }

                // Fields describing the issue come from the issue, while description, status,
                // repairer, deadline, attachments and photos come from the log, so each object is
                // a snapshot of one log entry.
                info.setArea_id(issue.getArea_id());
                info.setCategory_id(issue.getCategory_id());
                info.setCheck_standard_id(issue.getCheck_standard_id());
                info.setCheck_item_id(issue.getCheck_item_id());
                info.setDrawing_md5(issue.getDrawing_md5());
                info.setPos_x(issue.getPos_x());
                info.setPos_y(issue.getPos_y());
                info.setTitle(issue.getTitle());
                info.setDesc(localLog.getDesc());
                info.setStatus(localLog.getStatus());
                info.setTask_id(issue.getTask_id());
                info.setIssue_reason(issue.getIssue_reason());
                info.setIssue_reason_detail(issue.getIssue_reason_detail());
                info.setIssue_suggest(issue.getIssue_suggest());
                info.setPotential_risk(issue.getPotential_risk());
                info.setPreventive_action_detail(issue.getPreventive_action_detail());
                info.setAttachment_md5_list(localLog.getAttachment_md5_list());
                info.setCondition(issue.getCondition());
                info.setType(issue.getType());
                // Integer division turns milliseconds into whole seconds; the log's creation time
                // is expected to be set.
                info.setClient_create_at(localLog.getClient_create_at() / 1000);
                info.setIssue_log_id(localLog.getId());

                // Each object carries the issue's project id and the log's local photo paths next
                // to the upload info.
                UploadCheckTaskBO bo = new UploadCheckTaskBO();
                bo.setProjectId(issue.getProject_id());
                bo.setPhotoPathList(localLog.getPhotoPathList());
                bo.setUploadCheckTaskInfo(info);
                boList.add(bo);
                i++;
            }
        }
        return boList;
    }

    /**
     * 判断任务下是否有 upload_flag 为 1 或 2 的问题
     */
    public boolean hasUploadIssues(CheckTask task) {
        QueryBuilder<CheckTaskIssue> qb = getCheckTaskIssueDao().queryBuilder();
        // Uses the same task and flag filter as queryIssues but without the area filter or the
        // in-progress exclusion, so it can return true while queryIssues returns an empty list.
        qb.where(CheckTaskIssueDao.Properties.Task_id.eq(task.getId())).whereOr(
                CheckTaskIssueDao.Properties.Upload_flag.eq(1),
                CheckTaskIssueDao.Properties.Upload_flag.eq(2));
        List<CheckTaskIssue> list = qb.build().list();
        return list.size() >= 1;
    }
}
