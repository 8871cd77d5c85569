/*
 * Manages locally stored check tasks and their user links. It merges server task lists while
 * keeping local sync state, lists tasks under shared filters, and hides or deletes tasks together
 * with their dependent data. The visible, active and need-update listings go through
 * applyCommonFilters, which drops deleted rows, fixes the sort order and applies the flavour's
 * category_cls filter. Hiding keeps the task rows but clears their issues, rectification orders,
 * reports and port timestamps, and sets forbidden_by_user. Deleting removes the rows and cleans
 * files on a background thread.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskDao;
import cn.nordalix.buildingqm.db.model.RelationTaskUser;
import cn.nordalix.buildingqm.db.model.RelationTaskUserDao;
import cn.nordalix.buildingqm.domain.dto.IdListPair;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.collection.CollectionUtils;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CheckTaskManager {
    private static CheckTaskManager instance = null;

    private CheckTaskManager() {

    }

    public static CheckTaskManager getInstance() {
        if (instance == null) {
            instance = new CheckTaskManager();
        }
        return instance;
    }

    private CheckTaskDao getCheckTaskDao() {
        return DatabaseManager.getInstance().getDaoSession().getCheckTaskDao();
    }

    private RelationTaskUserDao getRelationTaskUserDao() {
        return DatabaseManager.getInstance().getDaoSession().getRelationTaskUserDao();
    }

    /**
     * A null list is treated as empty. Rows flagged deleted are removed by key. The others are
     * written after keepLocalSyncStatus has copied local sync fields onto them.
     */
    public void saveTasks(List<CheckTask> checkTaskList, boolean deleteAbsents) {
        List<CheckTask> checkTasks = checkTaskList == null ? new ArrayList<CheckTask>() : checkTaskList;
        List<CheckTask> insertOrReplaceList = new ArrayList<>();
        List<Long> deleteByKeyList = new ArrayList<>();
        for (CheckTask checkTask : checkTasks) {
            if (checkTask.getDeleted() > 0) {
                deleteByKeyList.add(checkTask.getId());
            } else {
                keepLocalSyncStatus(checkTask);
                insertOrReplaceList.add(checkTask);
            }
        }

        // With deleteAbsents, each local task missing from the rows about to be written is purged
        // through deleteTasks, which also clears its issues, reports and files. A task flagged
        // deleted is therefore purged this way as well. Absents are found before the insert, so
        // incoming new tasks never count as local.
        if (deleteAbsents) {
            List<CheckTask> localCheckTasks = getCheckTaskDao().loadAll();
            List<Long> absents = new ArrayList<>();
            for (CheckTask localTask : localCheckTasks) {
                boolean contained = false;
                // A nested scan, so the cost grows with the number of local tasks times the number
                // of incoming tasks.
                for (CheckTask checkTask : insertOrReplaceList) {
                    if (localTask.getId().equals(checkTask.getId())) {
                        contained = true;
                        break;
                    }
                }
                if (!contained) {
                    absents.add(localTask.getId());
                }
            }

            if (!absents.isEmpty()) {
                deleteTasks(absents);
            }
        }

        if (insertOrReplaceList.size() > 0) {
            getCheckTaskDao().insertOrReplaceInTx(insertOrReplaceList);
        }
        if (deleteByKeyList.size() > 0) {
            getCheckTaskDao().deleteByKeyInTx(deleteByKeyList);
        }
    }

    //保留本地任务的同步状态
    private void keepLocalSyncStatus(CheckTask checkTask) {
        // Without this copy, insertOrReplace would replace the stored update flags, forbidden
        // flags and sync times with whatever the incoming entity holds. A task not yet stored
        // keeps its incoming values.
        CheckTask localCheckTask = loadTask(checkTask.getId());
        if (localCheckTask != null) {
            checkTask.setNeed_update(localCheckTask.getNeed_update());
            checkTask.setHad_update(localCheckTask.getHad_update());
            checkTask.setForbidden_by_user(localCheckTask.getForbidden_by_user());
            checkTask.setForbidden_by_server(localCheckTask.getForbidden_by_server());
            checkTask.setLast_modify_issue_time(localCheckTask.getLast_modify_issue_time());
            checkTask.setLast_sync_time(localCheckTask.getLast_sync_time());
        }
    }

    public void saveTaskUsers(List<RelationTaskUser> relationTaskUserList) {
        if (relationTaskUserList == null || relationTaskUserList.isEmpty()) {
            return;
        }

        List<RelationTaskUser> insertOrReplaceList = new ArrayList<>();
        List<Long> deleteByKeyList = new ArrayList<>();
        for (int i = 0; i < relationTaskUserList.size(); i++) {
            RelationTaskUser relationTaskUser = relationTaskUserList.get(i);
            if (relationTaskUser.getDeleted() > 0) {
                deleteByKeyList.add(relationTaskUser.getId());
            } else {
                insertOrReplaceList.add(relationTaskUser);
            }
        }
        if (insertOrReplaceList.size() > 0) {
            getRelationTaskUserDao().insertOrReplaceInTx(insertOrReplaceList);
        }
        if (deleteByKeyList.size() > 0) {
            getRelationTaskUserDao().deleteByKeyInTx(deleteByKeyList);
        }
    }

    /**
     * Takes a primitive long, so passing a null Long fails on unboxing before any query runs.
     */
    public CheckTask loadTask(long checkTaskId) {
        return getCheckTaskDao().load(checkTaskId);
    }

    public List<CheckTask> queryTasksByIds(List<Long> checkTaskIds) {
        QueryBuilder<CheckTask> checkTaskQueryBuilder = this.getCheckTaskDao().queryBuilder();
        checkTaskQueryBuilder.where(CheckTaskDao.Properties.Id.in(checkTaskIds));
        return checkTaskQueryBuilder.list();
    }

    public List<CheckTask> queryVisibleTasks() {
        QueryBuilder<CheckTask> qb = this.getCheckTaskDao().queryBuilder();
        applyCommonFilters(qb);
        return qb.list();
    }

    public List<CheckTask> queryActiveTasks() {
        QueryBuilder<CheckTask> qb = this.getCheckTaskDao().queryBuilder();
        applyCommonFilters(qb);
        qb.where(CheckTaskDao.Properties.Forbidden_by_user.eq(false));
        return qb.list();
    }

    public List<Long> getActiveTaskIds() {
        List<Long> taskIds = new ArrayList<>();
        List<CheckTask> checkTasks = queryActiveTasks();

        for (CheckTask checkTask : checkTasks) {
            taskIds.add(checkTask.getId());
        }

        return taskIds;
    }

    public List<CheckTask> queryNeedUpdateTasks() {
        QueryBuilder<CheckTask> qb = this.getCheckTaskDao().queryBuilder();
        applyCommonFilters(qb);
        // Selects tasks whose Need_update is not true. Under SQL comparison rules, rows where it
        // is null do not match either.
        qb.where(CheckTaskDao.Properties.Need_update.notEq(true));
        qb.where(CheckTaskDao.Properties.Forbidden_by_user.eq(false));
        return qb.list();
    }

    /**
     * Rows sort by plan end descending, with need_update and then last issue modification time as
     * tie-breakers. Flavour 2 excludes tasks whose category_cls is in FlavorConfig's status codes,
     * flavour 3 keeps only those, and any other flavour adds no filter.
     */
    private void applyCommonFilters(QueryBuilder<CheckTask> qb) {
        qb.where(CheckTaskDao.Properties.Deleted.eq(0));
        qb.orderDesc(CheckTaskDao.Properties.Plan_end_on);
        qb.orderDesc(CheckTaskDao.Properties.Need_update);
        qb.orderDesc(CheckTaskDao.Properties.Last_modify_issue_time);

        //根据业态添加任务列表的筛选数据
        switch (FlavorConfig.getFlavorType()) {
            case 2:
                qb.where(CheckTaskDao.Properties.Category_cls.notIn(FlavorConfig.getStatusCodes()));
                break;
            case 3:
                qb.where(CheckTaskDao.Properties.Category_cls.in(FlavorConfig.getStatusCodes()));
                break;
            default:
                break;
        }
    }

    /**
     * Looks for any row at all with no filters, so deleted or hidden tasks also count.
     */
    public boolean hasTasks() {
        QueryBuilder<CheckTask> qb = this.getCheckTaskDao().queryBuilder();
        qb.limit(1);
        return !qb.list().isEmpty();
    }

    public void setNeedUpdate(CheckTask checkTask, boolean needUpdate) {
        List<CheckTask> checkTasks = new ArrayList<>();
        checkTasks.add(checkTask);
        setNeedUpdateForTasks(checkTasks, needUpdate);
    }

    /**
     * The given entities are changed in place and written back in one transaction, so callers see
     * the new flag on their own objects.
     */
    public void setNeedUpdateForTasks(List<CheckTask> checkTasks, boolean needUpdate) {
        List<CheckTask> checkTasksForUpdate = new ArrayList<>();
        for (CheckTask checkTask : checkTasks) {
            checkTask.setNeed_update(needUpdate);
            checkTasksForUpdate.add(checkTask);
        }
        getCheckTaskDao().insertOrReplaceInTx(checkTasksForUpdate);
    }

    public void setHadUpdate(CheckTask checkTask, boolean hadUpdate) {
        checkTask.setHad_update(hadUpdate);
        getCheckTaskDao().insertOrReplaceInTx(checkTask);
    }

    /**
     * True when the task has never been marked as updated, or is flagged as needing an update.
     */
    public boolean needsSync(CheckTask task) {
        return !task.getHad_update() || task.getNeed_update();
    }

    public List<Integer> getAreaTypes(CheckTask task) {
        return CollectionUtils.parseIntList(task.getArea_types());
    }

    public List<Long> getCategoryIdsOfTasks(List<CheckTask> checkTaskList) {
        ArrayList<Long> categoryIds = new ArrayList<>();
        for (CheckTask checkTask : checkTaskList) {
            categoryIds.addAll(checkTask.getCategoryIdsList());
        }
        return categoryIds;
    }

    /**
     * Removes the tasks' issues, rectification orders and report data. Then, for each task id, it
     * resets the stored update time of HTTP ports 6 and 20 to 0.
     */
    private void clearTaskCaches(List<Long> checkTaskIds) {
        // 删除问题
        IssueManager.getInstance().deleteIssuesByTaskIds(checkTaskIds);

        // 删除收房整改单
        RepossessionRepository.getInstance().deleteByTaskIds(checkTaskIds);

        // 删除报表
        ReportDataManager.getInstance().deleteReportDataByTaskIds(checkTaskIds);

        for (Long checkTaskId : checkTaskIds) {
            HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(6, 0L, checkTaskId);

            HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(20, 0L, checkTaskId);
        }
    }

    public void hideTasks(List<Long> checkTaskIds) {
        long start = System.currentTimeMillis();

        clearTaskCaches(checkTaskIds);

        // The task rows stay; only their sync fields change.
        List<CheckTask> tasksToHide = CheckTaskManager.getInstance().queryTasksByIds(checkTaskIds);
        // 已逾期的任务不再需要更新, 其余任务标记为需要更新; 并清空上次同步时间
        for (CheckTask task : tasksToHide) {
            if (CheckTaskManager.getInstance().isOverdue(task)) {
                task.setNeed_update(false);
            } else {
                task.setNeed_update(true);
            }
            // Each hidden task is left with no record of a previous sync.
            task.setLast_sync_time(null);
        }

        getCheckTaskDao().updateInTx(tasksToHide);
        // 设置任务 forbiddenByUser
        CheckTaskManager.getInstance().updateForbiddenTasks(checkTaskIds);
        // Here file cleanup runs on the calling thread, unlike in deleteTasks.
        FileResourceManager.getInstance().processDeleteLogs();
        AppConfig.logInfo("隐藏任务耗时:" + (System.currentTimeMillis() - start) + "ms");
    }

    public void deleteTasks(List<Long> checkTaskIds) {
        clearTaskCaches(checkTaskIds);

        getCheckTaskDao().deleteByKeyInTx(checkTaskIds);

        // The method returns before file cleanup finishes; the thread is never joined.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                FileResourceManager.getInstance().processDeleteLogs();
                AppConfig.logInfo("新线程删除CheckTask相关图片成功,耗时:" + (System.currentTimeMillis() - startTime) + "ms");
            }
        }).start();
    }

    public void updateForbiddenTasks(List<Long> checkTaskIds) {
        // Only visible tasks are touched. Rows with a non-zero deleted flag or outside the flavour
        // filter keep their forbidden flag.
        List<CheckTask> allCheckTasks = CheckTaskManager.getInstance().queryVisibleTasks();
        for (CheckTask checkTask : allCheckTasks) {
            if (checkTaskIds.contains(checkTask.getId())) {
                checkTask.setForbidden_by_user(true);
            } else {
                checkTask.setForbidden_by_user(false);
            }
        }
        getCheckTaskDao().updateInTx(allCheckTasks);
    }

    public List<Long> getForbiddenServerTaskIds() {
        QueryBuilder<CheckTask> qb = this.getCheckTaskDao().queryBuilder();
        qb.where(CheckTaskDao.Properties.Forbidden_by_user.eq(true));
        // greenDAO joins these conditions with AND: forbidden_by_user is true, and
        // forbidden_by_server is false or null.
        qb.whereOr(CheckTaskDao.Properties.Forbidden_by_server.eq(false), CheckTaskDao.Properties.Forbidden_by_server.isNull());

        List<CheckTask> forbiddenServerTaskIds = qb.list();
        ArrayList<Long> taskIds = new ArrayList<>();
        for (CheckTask checkTask : forbiddenServerTaskIds) {
            taskIds.add(checkTask.getId());
        }
        return taskIds;
    }

    public void setLastModifyIssueTime(CheckTask checkTask, long lastModifyIssueTime) {
        checkTask.setLast_modify_issue_time(lastModifyIssueTime);
        // update writes by primary key, so the task must already be stored.
        getCheckTaskDao().update(checkTask);
    }

    public void setLastSyncTime(CheckTask checkTask, long lastSyncTime) {
        checkTask.setLast_sync_time(lastSyncTime);
        getCheckTaskDao().update(checkTask);
    }

    /**
     * A task is overdue only once the calibrated current time passes the day end that
     * DateUtils.getDayEndTime derives from plan_end_on. A task without a plan end is never
     * overdue.
     */
    public boolean isOverdue(CheckTask checkTask) {
        boolean isOverdue = false;

        // 判断是否超期
        Long plan_end_on = checkTask.getPlan_end_on();
        if (plan_end_on != null) {
            long dayEndTime = DateUtils.getDayEndTime(plan_end_on);
            long current = TimeCalibration.getCalibratedTime();
            if (current > dayEndTime) {
                isOverdue = true;
            }
        }
        return isOverdue;
    }

    public boolean matchesFilter(CheckTask checkTask, IdListPair idFilterNode) {
        boolean matchesFilter = true;
        // A null filter matches every task, and a null checked or unchecked list sets no
        // constraint.
        if (idFilterNode != null) {
            // 以下规则决定一个 CheckTask 是否要被筛选出来:
            //      1) 若筛选器的 checked 非空, 则 CheckTask 的 Project ID 必须被包含在 checked 内
            //      2) 若筛选器的 unchecked 非空, 则 CheckTask 的 Category ID 必须被包含在 unchecked 内
            boolean matchesCheckedProjects = true;
            if (idFilterNode.getCheckedIds() != null) {
                if (!idFilterNode.getCheckedIds().contains(checkTask.getProject_id())) {
                    matchesCheckedProjects = false;
                }
            }
            boolean matchesUncheckedCategories = true;
            // Only the first category id is compared. When unchecked ids are set, the task must
            // have at least one category id, or get(0) throws.
            if (idFilterNode.getUncheckedIds() != null) {
                // task.categoryIds 对应 category.id
                if (!idFilterNode.getUncheckedIds().contains(checkTask.getCategoryIdsList().get(0))) {
                    matchesUncheckedCategories = false;
                }
            }
            matchesFilter = matchesCheckedProjects && matchesUncheckedCategories;
        }

        return matchesFilter;
    }
}
