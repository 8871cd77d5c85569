/*
 * A lazily created singleton over the greenDAO session from DatabaseManager that stores users and
 * permission relations and answers permission questions for check tasks. Sync data comes in
 * through saveOrDeleteUsers and replaceAllRelations. Most checks first resolve a user's group for
 * a project and team through RelationUserGroup, then look for a RelationGroupPermission row whose
 * joined Permission has the wanted App_key. canBeAssigned and canApprove combine that group check
 * with task membership (relation type 1) and a project setting read from SettingRepository.
 * clearAllData removes file resources and empties every table in the session.
 */
package cn.nordalix.buildingqm.biz.data;

import android.support.annotation.NonNull;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.Permission;
import cn.nordalix.buildingqm.db.model.PermissionDao;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.db.model.RelationGroupPermission;
import cn.nordalix.buildingqm.db.model.RelationGroupPermissionDao;
import cn.nordalix.buildingqm.db.model.RelationGroupTeam;
import cn.nordalix.buildingqm.db.model.RelationGroupTeamDao;
import cn.nordalix.buildingqm.db.model.RelationTaskUser;
import cn.nordalix.buildingqm.db.model.RelationTaskUserDao;
import cn.nordalix.buildingqm.db.model.RelationUserGroup;
import cn.nordalix.buildingqm.db.model.RelationUserGroupDao;
import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.buildingqm.db.model.UserDao;
import cn.nordalix.framework.util.AppConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserPermissionManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UserPermissionManager instance = null;

    private UserPermissionManager() {
    }

    public static UserPermissionManager getInstance() {
        if (instance == null) {
            instance = new UserPermissionManager();
        }
        return instance;
    }

    /**
     * Each DAO getter asks DatabaseManager's session again on every call; no DAO is kept in this
     * class.
     */
    private UserDao getUserDao() {
        return DatabaseManager.getInstance().getDaoSession().getUserDao();
    }

    private RelationUserGroupDao getRelationUserGroupDao() {
        return DatabaseManager.getInstance().getDaoSession().getRelationUserGroupDao();
    }

    private PermissionDao getPermissionDao() {
        return DatabaseManager.getInstance().getDaoSession().getPermissionDao();
    }

    private RelationGroupTeamDao getRelationGroupTeamDao() {
        return DatabaseManager.getInstance().getDaoSession().getRelationGroupTeamDao();
    }

    private RelationGroupPermissionDao getRelationGroupPermissionDao() {
        return DatabaseManager.getInstance().getDaoSession().getRelationGroupPermissionDao();
    }

    private RelationTaskUserDao getRelationTaskUserDao() {
        return DatabaseManager.getInstance().getDaoSession().getRelationTaskUserDao();
    }

    /**
     * Users with deleted > 0 are removed by user_id and the rest are inserted or replaced, each
     * group in its own batch. Example: A(deleted 0) and B(deleted 1) gives A upserted and B's row
     * deleted. A null or empty list returns at once.
     */
    public void saveOrDeleteUsers(List<User> userList) {

        if (userList == null || userList.isEmpty()) {
            return;
        }
        List<User> insertUsers = new ArrayList<>();
        List<Long> deleteUserIds = new ArrayList<>();

        for (User user : userList) {
            if (user.getDeleted() > 0) {
                deleteUserIds.add(user.getUser_id());
            } else {
                insertUsers.add(user);
            }
        }
        // Inserts run before deletes, so an id that appears both live and deleted in one list ends
        // up deleted.
        if (insertUsers.size() > 0) {
            getUserDao().insertOrReplaceInTx(insertUsers);
        }
        if (deleteUserIds.size() > 0) {
            getUserDao().deleteByKeyInTx(deleteUserIds);
        }

    }

    /**
     * Each of the four tables is wiped and refilled only when its incoming list has entries, so an
     * empty list leaves that table as it was and can never clear it. The lists must be non-null,
     * since isEmpty is called on each one.
     */
    public void replaceAllRelations(List<RelationUserGroup> relationUserGroupList,
                                    List<Permission> permissionList,
                                    List<RelationGroupTeam> relationGroupTeamList,
                                    List<RelationGroupPermission> relationGroupPermissionList) {
        if (!relationUserGroupList.isEmpty()) {
            getRelationUserGroupDao().deleteAll();
            getRelationUserGroupDao().insertInTx(relationUserGroupList);
        }
        if (!permissionList.isEmpty()) {
            getPermissionDao().deleteAll();
            getPermissionDao().insertInTx(permissionList);
        }
        if (!relationGroupTeamList.isEmpty()) {
            getRelationGroupTeamDao().deleteAll();
            getRelationGroupTeamDao().insertInTx(relationGroupTeamList);
        }
        if (!relationGroupPermissionList.isEmpty()) {
            getRelationGroupPermissionDao().deleteAll();
            getRelationGroupPermissionDao().insertInTx(relationGroupPermissionList);
        }
    }

    public User getUser(Long userId) {
        return getUserDao().load(userId);
    }

    /**
     * Matches the single relation for this user, project and team and returns its group id.
     */
    public Long getUserGroupId(Long userId, Long projectId, Long teamId) {
        WhereCondition condition1 = RelationUserGroupDao.Properties.User_id.eq(userId);
        WhereCondition condition2 = RelationUserGroupDao.Properties.Project_id.eq(projectId);
        WhereCondition condition3 = RelationUserGroupDao.Properties.Team_id.eq(teamId);

        Query<RelationUserGroup> query = getRelationUserGroupDao().queryBuilder()
                .where(condition1)
                .where(condition2)
                .where(condition3)
                .build();
        RelationUserGroup relationUserGroup;
        // uniqueOrThrow throws when no row matches, and greenDAO's unique query also throws when
        // more than one does. Either case is logged and gives null, which hasGroupPermission
        // treats as no permission.
        try {
            relationUserGroup = query.uniqueOrThrow();
        } catch (Exception e) {
            AppConfig.e("找不到用户角色");
            return null;
        }
        return relationUserGroup.getGroup_id();
    }

    /**
     * The team comes from the stored project, so a null projectId or a project missing from the
     * database returns null before any relation query runs.
     */
    public Long getUserGroupIdByProject(Long userId, Long projectId) {
        if (projectId == null) {
            return null;
        }
        Project project = ProjectTeamManager.getInstance().getProjectDao().load(projectId);
        if (project == null) {
            return null;
        }
        Long teamId = project.getTeam_id();
        return getUserGroupId(userId, projectId, teamId);
    }


    /**
     * The relation stores Permission.Key, but the caller passes the App_key, so the join maps one
     * to the other. A null groupId is false without a query. Any matching row makes it true.
     */
    public boolean hasGroupPermission(Long groupId, String permissionKey) {
        boolean result = false;
        if (groupId != null) {
            QueryBuilder<RelationGroupPermission> qb = getRelationGroupPermissionDao().queryBuilder()
                    .where(RelationGroupPermissionDao.Properties.Group_id.eq(groupId));
            qb.join(RelationGroupPermissionDao.Properties.Key, Permission.class,
                    PermissionDao.Properties.Key)
                    .where(PermissionDao.Properties.App_key.eq(permissionKey));
            if (qb.count() > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Only relations with Relation_type 1 count. A null user or task id is false.
     */
    public boolean isTaskUser(Long userId, Long taskId) {
        if (userId == null || taskId == null) {
            return false;
        }
        QueryBuilder<RelationTaskUser> qb = getRelationTaskUserDao().queryBuilder();
        qb.where(RelationTaskUserDao.Properties.User_id.eq(userId))
                .where(RelationTaskUserDao.Properties.Task_id.eq(taskId))
                .where(RelationTaskUserDao.Properties.Relation_type.eq(1));
        return qb.count() > 0;
    }


    /**
     * An issue already assigned to someone else is never assignable to this user. A task user
     * passes when the project setting PROJ_ZJ2_CHECKER_IS_REPAIRER equals YES_TEXT. Everyone else
     * falls back to the CAN_BE_ASSIGNED group check, made with the user's group in the task's
     * project and team.
     */
    public boolean canBeAssigned(@NonNull CheckTask checkTask, @NonNull Long userId,
                                 @NonNull Long issueCreatorId, Long issueAssignedId) {
        // A null assignee passes this check. Only an assignee other than this user stops it here.
        if (issueAssignedId != null && !issueAssignedId.equals(userId)) {
            return false;
        }
        boolean result = false;
//        不成文的原则：
//        巡检人员是任务负责人，任务设置中“巡检人员可提交整改”打开，巡检人员可以指定整改人给自己。
//        巡检人员是任务负责人，后台admin给其赋予“可被指定整改”，则可以被指定，也可以指定给自己。
//        责任人，后台admin给其赋予“可被指定整改”，则可以被指定，也可以指定给自己。
        if (isTaskUser(userId, checkTask.getId())) {
            String settingValue = SettingRepository.getInstance().getProjSettingValue(
                    checkTask.getProject_id(),
                    "PROJ_ZJ2_CHECKER_IS_REPAIRER");
            if (settingValue != null && settingValue.equals(AppConstants.YES_TEXT)) {
                result = true;
            }
        }
        // When the setting is off, or the user is not a task user, the result comes from the group
        // check alone.
        if (result) {
            return true;
        }
        // If the user has no group in the task's project and team, getUserGroupId gives null and
        // the result is false.
        return hasGroupPermission(getUserGroupId(userId, checkTask.getProject_id(),
                checkTask.getTeam_id()), "CAN_BE_ASSIGNED");
    }

    /**
     * 是否可审核:1，巡检人员是任务负责人，任务设置中"负责人审核"打开
     * 2，巡检人员没有被指定问题(对其创建的问题)，且有权限
     *
     * @param checkTask  依赖的任务
     * @param userId     审核人 id
     * @param creatorId  问题创建人 id
     * @param assignedId 问题指定人 id
     */

    public boolean canApprove(@NonNull CheckTask checkTask, @NonNull Long userId,
                              @NonNull Long creatorId, Long assignedId) {
        // A user who is not a task user is always refused, whatever their group permissions.
        boolean result = false;
        if (isTaskUser(userId, checkTask.getId())) {
            String value = SettingRepository.getInstance().getProjSettingValue(checkTask.getProject_id(),
                    "PROJ_ZJ2_CHECKER_CAN_APPROVE");
            if (value != null && value.equals(AppConstants.YES_TEXT)) {
                result = true;
            }
            // When there is no assignee, or the user is not the assignee, the group check
            // overwrites the setting result. Example: setting YES, assignedId null and no
            // AUDIT_ISSUE on the group gives false. Only when the user is the assignee does the
            // setting alone decide.
            if (assignedId == null || !userId.equals(assignedId)) {
                result = UserPermissionManager.getInstance().hasGroupPermission(
                        getUserGroupId(userId, checkTask.getProject_id(), checkTask.getTeam_id()),
                        "AUDIT_ISSUE");
            }
        }
        return result;
    }

    /**
     * In the first step, groups holding CAN_BE_ASSIGNED are collected with no filter on project.
     * The second step then keeps users whose group row is in the task's project and team and whose
     * group is one of those groups.
     */
    public List<User> getAssignableUsers(@NonNull CheckTask checkTask) {
        Long projectId = checkTask.getProject_id();
        Long teamId = checkTask.getTeam_id();
        QueryBuilder<RelationGroupPermission> qb = getRelationGroupPermissionDao().queryBuilder();
        qb.join(RelationGroupPermissionDao.Properties.Key, Permission.class,
                PermissionDao.Properties.Key)
                .where(PermissionDao.Properties.App_key.eq("CAN_BE_ASSIGNED"));
        List<RelationGroupPermission> relList = qb.list();
        List<Long> groupIdList = new ArrayList<>();
        for (RelationGroupPermission rel : relList) {
            groupIdList.add(rel.getGroup_id());
        }
        List<User> userList = new ArrayList<>();
        // With no qualifying groups, the IN query is skipped and an empty list is returned.
        if (!groupIdList.isEmpty()) {
            QueryBuilder<User> qb2 = getUserDao().queryBuilder();
            Join join = qb2.join(UserDao.Properties.User_id, RelationUserGroup.class,
                    RelationUserGroupDao.Properties.User_id);
            join.where(RelationUserGroupDao.Properties.Project_id.eq(projectId));
            join.where(RelationUserGroupDao.Properties.Team_id.eq(teamId));
            join.where(RelationUserGroupDao.Properties.Group_id.in(groupIdList));
            userList = qb2.list();
        }
        return userList;
    }

    /**
     * Returns the users linked to the task by a relation of type 1, the same relation isTaskUser
     * checks.
     */
    public List<User> getTaskUsers(@NonNull CheckTask task) {
        QueryBuilder<User> qb = getUserDao().queryBuilder();
        Join join = qb.join(UserDao.Properties.User_id, RelationTaskUser.class,
                RelationTaskUserDao.Properties.User_id);
        join.where(RelationTaskUserDao.Properties.Task_id.eq(task.getId()));
        join.where(RelationTaskUserDao.Properties.Relation_type.eq(1));
        return qb.list();
    }


    /**
     * Resource files are deleted first. Then every DAO in the session is emptied, including users
     * and all relation tables.
     */
    public void clearAllData() {
        FileResourceManager.getInstance().deleteAllResources();
        Collection<AbstractDao<?, ?>> allDaos = DatabaseManager.getInstance()
                .getDaoSession().getAllDaos();
        for (AbstractDao dao : allDaos) {
            dao.deleteAll();
        }
    }

}
