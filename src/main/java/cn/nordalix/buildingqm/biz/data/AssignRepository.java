/*
 * Stores synced assignment rules, default assignees (AssignUser) and deadline days (AssignDate),
 * in their greenDAO tables and looks them up when an issue is raised. Both lookups try a rule tied
 * to the check standard first and fall back to one tied to the check item, taking the first row
 * the query returns. The DAOs come from DatabaseManager's current session on every call, so they
 * follow whichever user database is active.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.AssignDate;
import cn.nordalix.buildingqm.db.model.AssignDateDao;
import cn.nordalix.buildingqm.db.model.AssignUser;
import cn.nordalix.buildingqm.db.model.AssignUserDao;
import cn.nordalix.buildingqm.db.model.User;

import java.util.ArrayList;
import java.util.List;

public class AssignRepository {

    private static AssignRepository instance = null;

    private AssignRepository() {
    }

    public static AssignRepository getInstance() {
        if (instance == null) {
            instance = new AssignRepository();
        }
        return instance;
    }

    public AssignDateDao getAssignDateDao() {
        return DatabaseManager.getInstance().getDaoSession().getAssignDateDao();
    }

    public AssignUserDao getAssignUserDao() {
        return DatabaseManager.getInstance().getDaoSession().getAssignUserDao();
    }

    /**
     * Each list is split by its deleted flag: flagged rows are removed by id, the rest inserted or
     * replaced, and null or empty lists are skipped. The four writes run as separate transactions:
     * dates saved, dates deleted, users saved, users deleted. A failure partway through leaves the
     * earlier writes committed.
     */
    public void saveAssignments(List<AssignDate> assignDates, List<AssignUser> assignUsers) {

        List<AssignDate> assignDatesToBeSaved = new ArrayList<>();
        List<Long> assignDateIdsToBeDeleted = new ArrayList<>();
        if (assignDates != null && !assignDates.isEmpty()) {
            for (AssignDate assignDate : assignDates) {
                if (assignDate.getDeleted() > 0) {
                    assignDateIdsToBeDeleted.add(assignDate.getId());
                } else {
                    assignDatesToBeSaved.add(assignDate);
                }
            }
        }

        List<AssignUser> assignUsersToBeSaved = new ArrayList<>();
        List<Long> assignUserIdsToBeDeleted = new ArrayList<>();
        if (assignUsers != null && !assignUsers.isEmpty()) {
            for (AssignUser assignUser : assignUsers) {
                if (assignUser.getDeleted() > 0) {
                    assignUserIdsToBeDeleted.add(assignUser.getId());
                } else {
                    assignUsersToBeSaved.add(assignUser);
                }
            }
        }

        // 保存分派人和分派日期
        if (assignDatesToBeSaved.size() > 0) {
            getAssignDateDao().insertOrReplaceInTx(assignDatesToBeSaved);
        }
        if (assignDateIdsToBeDeleted.size() > 0) {
            getAssignDateDao().deleteByKeyInTx(assignDateIdsToBeDeleted);
        }

        if (assignUsersToBeSaved.size() > 0) {
            getAssignUserDao().insertOrReplaceInTx(assignUsersToBeSaved);
        }
        if (assignUserIdsToBeDeleted.size() > 0) {
            getAssignUserDao().deleteByKeyInTx(assignUserIdsToBeDeleted);
        }
    }

    /**
     * 获取指定区域指定分类下指定检查项指定检查标准的产生问题时的分派人（以检查标准级别为优先）
     *
     * @param projectId     工程id
     * @param categoryId    分类id
     * @param areaId        区域id
     * @param checkItemId   检查项id
     * @param checkResultId 检查标准id
     * @return 选中的分派人
     */
    public User getAssignedUser(Long projectId, Long categoryId, Long areaId,
                                Long checkItemId, Long checkResultId) {
        User assignedUser = null;

        // First try: project, area, category and check standard id must all match; the check item
        // id plays no part.
        List<AssignUser> assignUsers = getAssignUserDao()
                .queryBuilder()
                .where(AssignUserDao.Properties.Project_id.eq(projectId))
                .where(AssignUserDao.Properties.Area_id.eq(areaId))
                .where(AssignUserDao.Properties.Category_id.eq(categoryId))
                .where(AssignUserDao.Properties.Check_standard_id.eq(checkResultId))
                .build().list();
        // With several matches, get(0) is used; no orderBy is given, so which row that is depends
        // on the database's default order.
        if (!assignUsers.isEmpty()) {
            assignedUser = UserPermissionManager.getInstance().getUser(Long.valueOf(assignUsers.get(0).getUser_id()));
        } else {
            // Fallback with the same project, area and category, matched by check item id and
            // ignoring the standard. Example: no rule for standard 12 but one for item 5 gives the
            // item-level assignee.
            assignUsers = getAssignUserDao()
                    .queryBuilder()
                    .where(AssignUserDao.Properties.Project_id.eq(projectId))
                    .where(AssignUserDao.Properties.Area_id.eq(areaId))
                    .where(AssignUserDao.Properties.Category_id.eq(categoryId))
                    .where(AssignUserDao.Properties.Check_item_id.eq(checkItemId))
                    .build().list();
            if (!assignUsers.isEmpty()) {
                assignedUser = UserPermissionManager.getInstance().getUser(Long.valueOf(assignUsers.get(0).getUser_id()));
            }
        }

        // Null when neither query matches.
        return assignedUser;
    }

    /**
     * 获取指定分类下指定检查项指定检查标准的期限天数（以检查标准级别为优先）
     *
     * @param projectId     工程id
     * @param categoryId    分类id
     * @param checkItemId   检查项id
     * @param checkResultId 检查标准id
     * @return 选中的期限天数
     */
    public int getAssignedDateDay(Long projectId, Long categoryId, Long checkItemId, Long checkResultId) {
        // -1 means no rule was found and survives when both queries are empty. Example: a standard
        // rule of 7 days gives 7; with no standard rule, an item rule of 3 gives 3; with neither,
        // -1.
        int dateDay = -1;


        // Unlike getAssignedUser, area is not a filter here, so deadline rules are matched by
        // project and category only.
        List<AssignDate> assignDates = getAssignDateDao()
                .queryBuilder()
                .where(AssignDateDao.Properties.Project_id.eq(projectId))
                .where(AssignDateDao.Properties.Category_id.eq(categoryId))
                .where(AssignDateDao.Properties.Check_standard_id.eq(checkResultId))
                .build().list();
        if (!assignDates.isEmpty()) {
            dateDay = assignDates.get(0).getDate_day();
        } else {
            assignDates = getAssignDateDao()
                    .queryBuilder()
                    .where(AssignDateDao.Properties.Project_id.eq(projectId))
                    .where(AssignDateDao.Properties.Category_id.eq(categoryId))
                    .where(AssignDateDao.Properties.Check_item_id.eq(checkItemId))
                    .build().list();
            if (!assignDates.isEmpty()) {
                dateDay = assignDates.get(0).getDate_day();
            }
        }

        return dateDay;
    }

}
