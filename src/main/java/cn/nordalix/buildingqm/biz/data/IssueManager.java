/*
 * Stores, queries, counts and deletes check-task issues and their change logs in the local
 * greenDAO database. saveIssue writes an issue, appends a log row that records only the fields
 * that changed since the stored copy, and then marks the owning task as changed. queryIssues
 * builds its query through applyFilter, applyStatusFilter and applyPermissionFilter; the pseudo
 * statuses 21, 22 and 41 there match the keys that countByStatus fills, so a count and its
 * filtered list use the same rules. Log attachments are kept as comma-joined MD5 and disk-path
 * strings that line up by position, and getIssueLogs rebuilds the paths from the MD5s when they
 * fall out of step.
 */
package cn.nordalix.buildingqm.biz.data;

import android.text.TextUtils;
import android.util.SparseIntArray;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueDao;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLogDao;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.domain.dto.FileResourceGroup;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.inspectionframework.collection.CollectionUtils;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Lazily created singleton, so the one lastLogId below is shared by every save in the process.
 */
public class IssueManager {
    private static IssueManager instance = null;
    /**
     * Last id handed to a log row; saveIssue keeps it rising by at least one per save.
     */
    private long lastLogId;

    private IssueManager(){
    }

    public static IssueManager getInstance(){
        if (instance == null) {
            instance = new IssueManager();
        }
        return instance;
    }

    private CheckTaskIssueDao getCheckTaskIssueDao(){
        return DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueDao();
    }

    private CheckTaskIssueLogDao getCheckTaskIssueLogDao(){
        return DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueLogDao();
    }

    /**
     * Removes only the issue rows, in one transaction; their logs and attachment files are left in
     * place.
     */
    public void deleteIssues(List<Long> issueIdList) {
        getCheckTaskIssueDao().deleteByKeyInTx(issueIdList);
    }

    public void deleteIssueLogs(List<Long> issueLoglist) {
        getCheckTaskIssueLogDao().deleteByKeyInTx(issueLoglist);
    }

    /**
     * unique() yields null when no row has this id.
     */
    public CheckTaskIssue queryIssueById(Long id) {
        return getCheckTaskIssueDao().queryBuilder()
                .where(CheckTaskIssueDao.Properties.Id.eq(id))
                .build()
                .unique();
    }

    /**
     * This returns one flag per child, in order. Each flag covers the child and its direct
     * children, and loadChildren must run first so that getChildren is filled.
     */
    public ArrayList<Boolean> hasIssuesPerArea(List<SimpleTreeNode<Area>> children, Long taskId) {
        // Each child costs one LIMIT 1 query, used only to test whether a matching row exists.
        ArrayList<Boolean> res = new ArrayList<>();
        for (SimpleTreeNode<Area> node : children) {
            AreaTreeCache.getInstance().loadChildren(node);
            List<Long> areaList = new ArrayList<>();
            areaList.add(node.getData().getId());
            List<SimpleTreeNode<Area>> areaNodes = node.getChildren();
            for (SimpleTreeNode<Area> n : areaNodes) {
                areaList.add(n.getData().getId());
            }
            org.greenrobot.greendao.query.QueryBuilder<CheckTaskIssue> builder = getCheckTaskIssueDao().queryBuilder();
            builder.where(CheckTaskIssueDao.Properties.Area_id.in(areaList));
            builder.where(CheckTaskIssueDao.Properties.Task_id.eq(taskId));
            builder.limit(1);
            // Permission rules apply only while TaskInfo has a group, and without the status
            // whitelist (filterByStatus false).
            if (TaskInfo.getInstance().getGroupId() != null) {
                applyPermissionFilter(builder, TaskInfo.getInstance().getGroupId(), false);
            }
            List<CheckTaskIssue> issues = builder.build().list();
            if (issues.isEmpty()) {
                res.add(false);
            } else {
                res.add(true);
            }
        }
        return res;
    }

    /**
     * Marks each field left unchanged with -1, so a log row carries only real changes; with no
     * stored copy, as for a new issue, all three values are kept. Example: repairer 7 to 7 and
     * status 1 to 2 logs repairer -1 and status 2.
     */
    private void fillLogChanges(CheckTaskIssue issue, CheckTaskIssue originIssue, CheckTaskIssueLog log) {
        log.setStatus(issue.getStatus());
        log.setRepairer_id(issue.getRepairer_id());
        log.setPlan_end_on(issue.getPlan_end_on());
        if (originIssue == null) {
            return;
        }
        // Unboxes both repairer ids and plan dates, so the stored copy must hold non-null values
        // here.
        if (originIssue.getRepairer_id().longValue() == issue.getRepairer_id().longValue()) {
            log.setRepairer_id((long) -1);
        }
        if (originIssue.getPlan_end_on().longValue() == issue.getPlan_end_on().longValue()) {
            log.setPlan_end_on((long) -1);
        }
        if (originIssue.getStatus() == issue.getStatus()) {
            log.setStatus(-1);
        }
    }

    public void saveIssue(CheckTaskIssue issue, FileResourceGroup description) {
        CheckTaskIssue originIssue = null;
        // Clearing the session drops greenDAO's cached entities, so load reads the stored row
        // instead of returning the same instance the caller edited; otherwise every field would
        // compare equal and log as unchanged.
        if (issue.getId() != null) {
            DatabaseManager.getInstance().getDaoSession().clear();
            originIssue = getCheckTaskIssueDao().load(issue.getId());
        }

        // Null plan and end dates become 0, which the overdue checks later read as "no date set".
        if (issue.getPlan_end_on() == null) {
            issue.setPlan_end_on(0l);
        }

        if (issue.getEnd_on() == null) {
            issue.setEnd_on(0l);
        }

        issue.setUpdated(TimeCalibration.getCalibratedTime());
        issue.setDeleted(0l);

        // A new issue takes its id from the current time in seconds, so two issues created within
        // the same second would get the same key and insertOrReplace would overwrite the first.
        if (issue.getId() == null) {
            issue.setId(System.currentTimeMillis() / 1000);
            issue.setUpload_flag(1);
            issue.setSync_flag(false);
            issue.setClient_create_at(TimeCalibration.getCalibratedTime());
            // -1 in check_standard_id skips recording the description text.
            if (issue.getCheck_standard_id() != -1) {
                IssueDescLogManager.getInstance().recordIssueDesc(issue.getCheck_standard_id(), description.getTitle());
            }
        } else {
            // An edited issue moves to upload flag 2 unless it still carries 1, so a pending first
            // upload is not turned into an update.
            if (issue.getUpload_flag() != 1) {
                issue.setUpload_flag(2);
            }
        }

        // insertOrReplace returns the row key, which links the log to the issue below.
        Long issueId = getCheckTaskIssueDao().insertOrReplace(issue);

        CheckTaskIssueLog log = new CheckTaskIssueLog();
        // One past the last log id when two saves fall in the same millisecond, as a batch
        // assignment's can; a shared id would fail the insert.
        lastLogId = Math.max(System.currentTimeMillis(), lastLogId + 1);
        log.setId(lastLogId);
        log.setSender_id(LoginPrefs.getInstance().getUserId());
        log.setDesc(description.getTitle());
        log.setUpdated(TimeCalibration.getCalibratedTime());
        // Files may be null; then the log gets no attachment or path fields.
        List<FileResource> credentials = description.getFiles();
        if (credentials != null) {
            StringBuilder pathList = new StringBuilder();
            for (FileResource credential : credentials) {
                // Paths are joined with commas in file order; the MD5, project and name set here
                // on each resource are saved with saveResources at the end.
                pathList.append(credential.getDisk_path().trim()).append(",");
                File file = new File(credential.getDisk_path());
                credential.setFile_md5(FileUtils.getMd5(file));
                credential.setProject_id(issue.getProject_id());
                credential.setFile_name(file.getName());
            }
            // Drops the trailing comma, so "a,b," becomes "a,b".
            if (!StringUtils.isEmpty(pathList.toString())) {
                pathList.deleteCharAt(pathList.length() - 1);
            }
            // If any file is missing, buildMd5List throws and the log keeps no MD5 list while
            // still storing the path list.
            try {
                log.setAttachment_md5_list(buildMd5List(pathList.toString()));
            } catch (Exception e) {
                AppConfig.logError(e.getMessage() + ", 无法查找问题对应的文件");
            }
            log.setPhotoPathList(pathList.toString());
        }
        log.setClient_create_at(TimeCalibration.getCalibratedTime());
        log.setUpload_flag(1);
        // Runs after the common fields are set, so the -1 markers overwrite the copied values.
        fillLogChanges(issue, originIssue, log);
        log.setIssue_id(issueId);
        getCheckTaskIssueLogDao().insert(log);
        // After the log is written, the task is flagged for update and its last change time is set
        // to the issue's updated time.
        CheckTask checkTask = CheckTaskManager.getInstance().loadTask(issue.getTask_id());
        CheckTaskManager.getInstance().setNeedUpdate(checkTask, true);
        CheckTaskManager.getInstance().setLastModifyIssueTime(checkTask, issue.getUpdated());
        FileResourceManager.getInstance().saveResources(credentials);
    }


    /**
     * Groups issues under their area's parent id, only when that parent is in the cache and has
     * type 4; issues whose area or parent is not cached, or whose parent has another type, are
     * left out. Example: an issue in area 12 with parent 3 of type 4 goes into the list under key
     * 3.
     */
    public HashMap<Long, List<CheckTaskIssue>> groupIssuesByArea(List<CheckTaskIssue> rawIssues) {
        HashMap<Long, List<CheckTaskIssue>> groupedIssues = new HashMap<>();
        for (CheckTaskIssue issue : rawIssues) {
            Area area = AreaTreeCache.getInstance().getArea(issue.getArea_id());
            if (area == null) {
                continue;
            }
            Area fatherArea = AreaTreeCache.getInstance().getArea(area.getFather_id());
            if (fatherArea == null || fatherArea.getType().intValue() != 4) {
                continue;
            }
            // Lists are created on first use and put back under the same key.
            List<CheckTaskIssue> areaIssues = groupedIssues.get(area.getFather_id());
            if (areaIssues == null) {
                areaIssues = new ArrayList<>();
            }
            areaIssues.add(issue);
            groupedIssues.put(area.getFather_id(), areaIssues);
        }
        return groupedIssues;
    }

    /**
     * Area scope is picked in this order: a tree node (its path ids), then a single area id, then
     * an id list; the first one set wins.
     */
    public List<CheckTaskIssue> queryIssues(CheckItemFilter filter) {
        long start = System.currentTimeMillis();
        List<CheckTaskIssue> result = new ArrayList<>();
        List<List<Long>> areaPartitions = null;

        if (filter != null) {
            if (filter.getAreaNode() != null) {
                SimpleTreeNode<Area> areaNode = filter.getAreaNode();
                List<Long> areaPathIds = AreaTreeCache.getInstance().getPathIds(areaNode);
                // An empty path list leaves areaPartitions null, so the query then runs with no
                // area condition.
                if (!areaPathIds.isEmpty()) {
                    areaPartitions = CollectionUtils.partition(areaPathIds);
                }
            } else if (filter.getAreaId() != null) {
                List<Long> areaIds = new ArrayList<>();
                areaIds.add(filter.getAreaId());
                areaPartitions = CollectionUtils.partition(areaIds);
            } else if (filter.getAreaIds() != null) {
                areaPartitions = CollectionUtils.partition(filter.getAreaIds());
            }
        }

        // Each area chunk runs as its own query with the same filters and the results are
        // appended, so sort order holds within a chunk but not across chunks.
        if (areaPartitions != null) {
            for (List<Long> areaPart : areaPartitions) {
                org.greenrobot.greendao.query.QueryBuilder<CheckTaskIssue> builder = getCheckTaskIssueDao().queryBuilder();
                builder.where(CheckTaskIssueDao.Properties.Area_id.in(areaPart));
                applyFilter(builder, filter);
                List<CheckTaskIssue> issues = builder.build().list();
                result.addAll(issues);
            }
        } else {
            org.greenrobot.greendao.query.QueryBuilder<CheckTaskIssue> builder = getCheckTaskIssueDao().queryBuilder();
            applyFilter(builder, filter);
            List<CheckTaskIssue> issues = builder.build().list();
            result.addAll(issues);
        }

        long dura = System.currentTimeMillis() - start;
        AppConfig.logInfo(String.format("根据过滤条件获取问题%d个,耗时:%dms", result.size(), dura));
        return result;
    }

    /**
     * The sort order is set before the null check, so even a null filter gives issues
     * newest-updated first. All conditions added here are joined with AND.
     */
    private void applyFilter(org.greenrobot.greendao.query.QueryBuilder query, CheckItemFilter filter) {

        //保证是有序的
        if (filter != null && filter.getSortProperty() != null && filter.getSortProperty().ordinal != CheckTaskIssueDao.Properties.Updated.ordinal) {
            // Client_create_at sorts newest first and Plan_end_on earliest first; any other sort
            // property adds no ORDER BY.
            if (filter.getSortProperty().ordinal == CheckTaskIssueDao.Properties.Client_create_at.ordinal) {
                query.orderDesc(CheckTaskIssueDao.Properties.Client_create_at);
            } else if (filter.getSortProperty().ordinal == CheckTaskIssueDao.Properties.Plan_end_on.ordinal) {
                query.orderAsc(CheckTaskIssueDao.Properties.Plan_end_on);
            }
        } else {
            query.orderDesc(CheckTaskIssueDao.Properties.Updated);
        }

        if (filter == null) {
            return;
        }
        if (filter.getTaskId() != null) {
            query.where(CheckTaskIssueDao.Properties.Task_id.eq(filter.getTaskId()));
        }
        if (filter.getStatus() != null) {
            applyStatusFilter(query, filter.getStatus());
        }
        if (filter.getCheckItem() != null) {
            List<Long> idList = CheckItemManager.getInstance().getPathIds(filter.getCheckItem());
            // The id list is split into chunks, and the chunks are joined with OR into one condition.
            List<List<Long>> partResult = CollectionUtils.partition(idList);
            WhereCondition inAnyPart = null;
            for (List<Long> part : partResult) {
                WhereCondition inPart = CheckTaskIssueDao.Properties.Check_item_id.in(part);
                inAnyPart = inAnyPart == null ? inPart : query.or(inAnyPart, inPart);
            }
            if (inAnyPart != null) {
                query.where(inAnyPart);
            }
        }
        if (filter.getCheckStandardId() != null) {
            query.where(CheckTaskIssueDao.Properties.Check_standard_id.eq(filter.getCheckStandardId()));
        }
        // The filter's own flag decides whether the status whitelist applies.
        if (filter.getGroupId() != null) {
            applyPermissionFilter(query, filter.getGroupId(), filter.isFilterByStatus());
        }
        // Task_id.in is added besides any single task id above, so both must match.
        if (filter.getTaskIds() != null && filter.getTaskIds().size() > 0) {
            query.where(CheckTaskIssueDao.Properties.Task_id.in(filter.getTaskIds()));
        }
        if (filter.getCheckStandardIds() != null && filter.getCheckStandardIds().size() > 0) {
            query.where(CheckTaskIssueDao.Properties.Check_standard_id.in(filter.getCheckStandardIds()));
        }
        if (filter.getRepairerId() != null) {
            query.where(CheckTaskIssueDao.Properties.Repairer_id.eq(filter.getRepairerId()));
        }
        if (filter.isOnlyMine()) {
            query.where(CheckTaskIssueDao.Properties.Sender_id.eq(LoginPrefs.getInstance().getUserId()));
        }
    }

    /**
     * Adds up to three conditions, all joined with AND. Example: a group with only CAN_BE_ASSIGNED
     * and filterByStatus true gives status in (2), status not 1, and repairer equal to the
     * signed-in user.
     */
    private void applyPermissionFilter(org.greenrobot.greendao.query.QueryBuilder query, Long groupId, boolean filterByStatus) {
        if (filterByStatus) {
            // The whitelist holds one status per permission granted: 1, 2 and 3.
            List<Integer> canSeeStatus = new ArrayList<>();
            if (UserPermissionManager.getInstance().hasGroupPermission(groupId, "CAN_ASSIGNED")) {
                canSeeStatus.add(1);
            }
            if (UserPermissionManager.getInstance().hasGroupPermission(groupId, "CAN_BE_ASSIGNED")) {
                canSeeStatus.add(2);
            }
            if (UserPermissionManager.getInstance().hasGroupPermission(groupId, "AUDIT_ISSUE")) {
                canSeeStatus.add(3);
            }
            query.where(CheckTaskIssueDao.Properties.Status.in(canSeeStatus));
        }

        // Without SEE_NO_REPAIRER_TASK, status 1 is hidden; assignIssues gives status 1 to issues
        // assigned to id 0.
        if (!UserPermissionManager.getInstance().hasGroupPermission(groupId, "SEE_NO_REPAIRER_TASK")) {
            query.where(CheckTaskIssueDao.Properties.Status.notEq(1));
        }

        // CAN_BE_ASSIGNED narrows results to issues whose repairer is the signed-in user.
        if (UserPermissionManager.getInstance().hasGroupPermission(groupId, "CAN_BE_ASSIGNED")) {
            query.where(CheckTaskIssueDao.Properties.Repairer_id.eq(LoginPrefs.getInstance().getUserId()));
        }

    }

    private void applyStatusFilter(org.greenrobot.greendao.query.QueryBuilder query, Integer status) {
        // 21, 22 and 41 are not stored statuses; they select subsets by date or by exclusion, and
        // any other value is matched as a plain status.
        if (status.equals(22)) {
            // assigned and past the planned end day
            query.where(CheckTaskIssueDao.Properties.Status.eq(2));
            long overTimeTime = DateUtils.getStartOfDay(TimeCalibration.getCalibratedTime());
            // notEq(0) leaves out issues with no plan date, which saveIssue stores as 0.
            query.where(CheckTaskIssueDao.Properties.Plan_end_on.lt(overTimeTime));
            query.where(CheckTaskIssueDao.Properties.Plan_end_on.notEq(0));
        } else if (status.equals(21)) {
            // assigned and due today or tomorrow
            query.where(CheckTaskIssueDao.Properties.Status.eq(2));
            long startTime = DateUtils.getStartOfDay(TimeCalibration.getCalibratedTime());
            // The window reaches the end of tomorrow: take the calibrated time, add one day, and
            // then take the end of that day.
            Calendar endTime = Calendar.getInstance();
            endTime.setTimeInMillis(TimeCalibration.getCalibratedTime());
            endTime.add(Calendar.DAY_OF_MONTH, 1);
            long endTimeTime = DateUtils.getEndOfDay(endTime.getTimeInMillis());
            query.where(CheckTaskIssueDao.Properties.Plan_end_on.ge(startTime));
            query.where(CheckTaskIssueDao.Properties.Plan_end_on.le(endTimeTime));
        } else if (status.equals(41)) {
            // every status except 4
            query.where(CheckTaskIssueDao.Properties.Status.notEq(4));
        } else {
            query.where(CheckTaskIssueDao.Properties.Status.eq(status));
        }
    }

    /**
     * Counts issues by status into a sparse array whose keys match applyStatusFilter's values.
     * Statuses outside 0 to 5 count only toward -1 and 41.
     */
    public SparseIntArray countByStatus(List<CheckTaskIssue> issues) {
        SparseIntArray counter = new SparseIntArray();
        int status0Count = 0, unassigned = 0,
                assigned = 0, fixed = 0,
                closed = 0, status5Count = 0,
                assignedToday = 0, assignedOvertime = 0;
        int notClosed = 0;
        for (CheckTaskIssue issue : issues) {
            switch (issue.getStatus()) {
                case 0:
                    status0Count++;
                    break;
                case 1:
                    unassigned++;
                    break;
                case 2:
                    assigned++;
                    // The day bounds are computed again for each status-2 issue, with the same
                    // rules as applyStatusFilter's 22 and 21 branches, so the counts match the
                    // filtered lists.
                    long startTime = DateUtils.getStartOfDay(TimeCalibration.getCalibratedTime());
                    // Overdue means a non-zero plan date before the start of today.
                    if (issue.getPlan_end_on() < startTime && !issue.getPlan_end_on().equals(0l)) {
                        assignedOvertime++;
                    }
                    long startTime2 = DateUtils.getStartOfDay(TimeCalibration.getCalibratedTime());
                    Calendar endTime2 = Calendar.getInstance();
                    endTime2.setTimeInMillis(TimeCalibration.getCalibratedTime());
                    endTime2.add(Calendar.DAY_OF_MONTH, 1);
                    long endTimeTime2 = DateUtils.getEndOfDay(endTime2.getTimeInMillis());
                    // One issue can count as both assigned and due-soon; 21 and 22 never overlap
                    // because due-soon starts at the start of today.
                    if (issue.getPlan_end_on() >= startTime2 && issue.getPlan_end_on() <= endTimeTime2) {
                        assignedToday++;
                    }
                    break;
                case 3:
                    fixed++;
                    break;
                case 4:
                    closed++;
                    break;
                case 5:
                    status5Count++;
                    break;
            }
            // Every issue not in status 4 counts here, whatever case it fell into.
            if (issue.getStatus() != 4) {
                notClosed++;
            }
        }
        // -1 holds the total, 21/22 the due-soon and overdue assigned issues, 41 all but status 4
        counter.put(-1, issues.size());
        counter.put(0, status0Count);
        counter.put(1, unassigned);
        counter.put(2, assigned);
        counter.put(21, assignedToday);
        counter.put(22, assignedOvertime);
        counter.put(3, fixed);
        counter.put(4, closed);
        counter.put(5, status5Count);
        counter.put(41, notClosed);
        return counter;
    }

    /**
     * Returns the issue's logs that have attachments or a description, each with a FileResource
     * list built from its MD5 and path strings; logs with broken paths are repaired and written
     * back.
     */
    public List<CheckTaskIssueLog> getIssueLogs(CheckTaskIssue issue) {
        org.greenrobot.greendao.query.QueryBuilder<CheckTaskIssueLog> builder = getCheckTaskIssueLogDao().queryBuilder();
        builder.where(CheckTaskIssueLogDao.Properties.Issue_id.eq(issue.getId()));
        List<CheckTaskIssueLog> logs = builder.build().list();
        for (CheckTaskIssueLog log : logs) {
            // Logs without MD5s get no photo list but can still be returned below if they have
            // text.
            if (StringUtils.isEmpty(log.getAttachment_md5_list())) {
                continue;
            }
            if (log.getPhotoPathList() == null) {
                log.setPhotoPathList("");
            }
            List<String> md5List = Arrays.asList(log.getAttachment_md5_list().split(","));
            List<String> pathList = Arrays.asList(log.getPhotoPathList().split(","));
            boolean somePathMissing = false;

            // The paths are rebuilt when the counts differ or any slot is empty. Example: MD5s
            // "a,b" with paths "p1" gives sizes 2 and 1, so the paths are looked up again by MD5.
            if (pathList.size() != md5List.size()) {
                somePathMissing = true;
            } else {
                for (int i = 0; i < md5List.size(); i++) {
                    if (!StringUtils.isEmpty(pathList.get(i))) {
                        continue;
                    }
                    somePathMissing = true;
                    break;
                }
            }
            if (somePathMissing) {
                // resolveNameList splits the same MD5 string and keeps empty results, so the
                // rebuilt list has exactly one slot per MD5 and the index loop below stays in
                // range.
                pathList = resolveNameList(log.getAttachment_md5_list());
                log.setPhotoPathList(TextUtils.join(",", pathList));
                getCheckTaskIssueLogDao().updateInTx(log);
            }

            List<FileResource> photoInfoList = new ArrayList<>();
            for (int i = 0; i < md5List.size(); i++) {
                String md5 = md5List.get(i);
                String path = pathList.get(i);
                FileResource attachment = new FileResource();
                attachment.setFile_md5(md5);
                attachment.setDisk_path(path);
                attachment.setProject_id(issue.getProject_id());
                File file = new File(path);
                // A file name is set only when the file is still on disk; MD5 and path are set
                // either way.
                if (file.exists()) {
                    attachment.setFile_name(file.getName());
                }
                photoInfoList.add(attachment);
            }
            log.setPhotoInfoList(photoInfoList);
        }

        List<CheckTaskIssueLog> result = new ArrayList<>();
        for (int i = 0; i < logs.size(); i++) {
            CheckTaskIssueLog log = logs.get(i);
            if (!StringUtils.isEmpty(log.getAttachment_md5_list()) || !StringUtils.isEmpty(log.getDesc())) {
                result.add(log);
            }
        }
        return result;
    }

    /**
     * Only issues in status 1 or 2 are changed; id 0 puts an issue back in status 1, and any other
     * id sets status 2 with that repairer.
     */
    public void assignIssues(List<Long> idlist, Long assigneeId) {
        if (idlist == null || idlist.isEmpty()) {
            return;
        }

        org.greenrobot.greendao.query.QueryBuilder<CheckTaskIssue> builder = getCheckTaskIssueDao().queryBuilder();
        builder.where(CheckTaskIssueDao.Properties.Id.in(idlist));
        List<CheckTaskIssue> issues = builder.build().list();

        for (CheckTaskIssue issue : issues) {
            if (issue.getStatus() != 2 && issue.getStatus() != 1) {
                continue;
            }
            FileResourceGroup resourceGroup = new FileResourceGroup();
            if (assigneeId == 0) {
                issue.setStatus(1);
            } else {
                issue.setStatus(2);
            }
            issue.setRepairer_id(assigneeId);
            // Each issue goes through saveIssue with an empty FileResourceGroup, so each gets its
            // own log row and the rising lastLogId keeps those ids apart.
            saveIssue(issue, resourceGroup);
        }
    }

    public boolean isNotSynced(CheckTaskIssue issue) {
        return !issue.getSync_flag();
    }

    /**
     * Deletes the issue, its logs and every file named in their path lists, then updates the
     * task's flags.
     */
    public void deleteIssue(Long id) {
        CheckTaskIssue issue = getCheckTaskIssueDao().load(id);
        List<String> logPhotos = new ArrayList<>();

        // greenDAO resolves the to-many relation from the loaded entity, which is why the issue is
        // loaded first.
        List<CheckTaskIssueLog> issueLogs = issue.getCheckTaskIssueLogs();
        if (issueLogs != null && !issueLogs.isEmpty()) {

            for (int i = 0; i < issueLogs.size(); i++) {
                String pathList = issueLogs.get(i).getPhotoPathList();
                if (!StringUtils.isEmpty(pathList)) {
                    logPhotos.addAll(Arrays.asList(pathList.split(",")));
                }
            }
            getCheckTaskIssueLogDao().deleteInTx(issueLogs);
        }
        if (!logPhotos.isEmpty()) {
            for (String path : logPhotos) {
                File file = new File(path);
                // The boolean result of delete is ignored, so a missing file is skipped silently.
                file.delete();
            }
        }
        getCheckTaskIssueDao().delete(issue);

        // The need-update flag is cleared only when the task has no issues left to upload; the
        // last change time is always moved to now.
        CheckTask task = CheckTaskManager.getInstance().loadTask(issue.getTask_id());
        if (!CheckTaskIssueManager.getInstance().hasUploadIssues(task)) {
            CheckTaskManager.getInstance().setNeedUpdate(task, false);
        }
        CheckTaskManager.getInstance().setLastModifyIssueTime(task, TimeCalibration.getCalibratedTime());
    }


    /**
     * Hashes each comma-separated path and returns the MD5s joined by commas; any missing file
     * throws. Example: "p1,p2" gives the list text "[m1, m2]", which becomes "m1,m2" once spaces
     * and brackets are stripped.
     */
    private String buildMd5List(String desc) throws Exception {
        if (StringUtils.isEmpty(desc)) {
            return "";
        } else {
            List<String> res = new ArrayList<>();
            // An empty input returns "" before any file is touched.
            String names[] = desc.split(",");

            for (int i = 0; i < names.length; i++) {
                String path = names[i].trim();
                File file = new File(path);
                if (!file.exists()) {
                    throw new Exception(path + "文件不存在");
                }
                res.add(FileUtils.getMd5(file));
            }

            String text = res.toString().replaceAll(" ", "");
            return text.substring(1, text.length() - 1);
        }
    }

    /**
     * Maps each MD5 to a disk path, drops empty results, and returns them joined by ", " once the
     * list brackets are removed, so positions need not match the input.
     */
    public String resolveNames(String md5s) {
        List<String> res = new ArrayList<>();
        String fields[] = md5s.split(",");
        for (String f : fields) {
            String name = FileResourceManager.getInstance().getDiskPath(f.trim());
            if (!StringUtils.isEmpty(name)) {
                res.add(name);
            }
        }
        String text = res.toString();
        return text.substring(1, text.length() - 1);
    }

    /**
     * Keeps one entry per MD5, even when no path is found, so index i still lines up with the i-th
     * MD5.
     */
    public List<String> resolveNameList(String md5s) {
        List<String> res = new ArrayList<>();
        String fields[] = md5s.split(",");
        for (String md5 : fields) {
            res.add(FileResourceManager.getInstance().getDiskPath(md5.trim()));
        }
        return res;
    }

    /**
     * A point counts only when at least one coordinate is above zero; (0, 0) and negative values
     * mean no position.
     */
    public boolean hasPosition(CheckTaskIssue issue) {
        return issue.getPos_x() > 0 || issue.getPos_y() > 0;
    }

    public List<CheckTaskIssue> queryIssuesByTaskIds(List<Long> taskIds) {
        org.greenrobot.greendao.query.QueryBuilder<CheckTaskIssue> builder = getCheckTaskIssueDao().queryBuilder();
        builder.where(CheckTaskIssueDao.Properties.Task_id.in(taskIds));
        return builder.list();
    }

    /**
     * Unlike deleteIssue, this removes no files directly; the logs' attachment MD5s, split but not
     * trimmed, are passed to logPhotoDeletes after the rows are deleted.
     */
    public void deleteIssuesByTaskIds(List<Long> taskIds) {
        List<CheckTaskIssue> issues = queryIssuesByTaskIds(taskIds);
        List<CheckTaskIssueLog> logs = new ArrayList<>();
        for (CheckTaskIssue issue : issues) {
            List<CheckTaskIssueLog> issueLogs = issue.getCheckTaskIssueLogs();
            if (issueLogs != null && !issueLogs.isEmpty()) {
                // The relation is read again here; the list checked above is what decides whether
                // it is added.
                logs.addAll(issue.getCheckTaskIssueLogs());
            }
        }
        List<String> md5s = new ArrayList<>();
        for (CheckTaskIssueLog log : logs) {
            String line = log.getAttachment_md5_list();
            if (!StringUtils.isEmpty(line)) {
                md5s.addAll(Arrays.asList(line.split(",")));
            }
        }
        AppConfig.logInfo("should delete issues size = " + issues.size());
        getCheckTaskIssueDao().deleteInTx(issues);
        getCheckTaskIssueLogDao().deleteInTx(logs);
        FileResourceManager.getInstance().logPhotoDeletes(md5s);
    }

    /**
     * Returns the newest updated time among the task's issues, or 0 when it has none.
     */
    public long getLatestUpdated(long taskId) {
        org.greenrobot.greendao.query.QueryBuilder<CheckTaskIssue> builder = getCheckTaskIssueDao().queryBuilder();
        builder.where(CheckTaskIssueDao.Properties.Task_id.eq(taskId));
        builder.orderDesc(CheckTaskIssueDao.Properties.Updated);
        builder.limit(1);
        List<CheckTaskIssue> issues = builder.list();
        if (issues.size() > 0) {
            return issues.get(0).getUpdated();
        } else {
            return 0;
        }
    }

}
