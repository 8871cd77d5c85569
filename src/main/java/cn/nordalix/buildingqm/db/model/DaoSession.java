package cn.nordalix.buildingqm.db.model;

import java.util.Map;

import org.greenrobot.greendao.b.a_2;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Knows all DAOs.
*/
public class DaoSession extends c_2 {

    /**
     * One config per table, each assigned once in the constructor. This list, the DAO fields, the
     * three constructor blocks, clear() and the getters must name the same tables. A config field
     * left unassigned is a compile error because it is final. A config left out of clear() is
     * silently not reached.
     */
    private final a_2 areaDaoConfig;
    private final a_2 assignDateDaoConfig;
    private final a_2 assignUserDaoConfig;
    private final a_2 categoryDaoConfig;
    private final a_2 checkItemDaoConfig;
    private final a_2 checkStandardDaoConfig;
    private final a_2 checkTaskDaoConfig;
    private final a_2 checkTaskIssueDaoConfig;
    private final a_2 checkTaskIssueLogDaoConfig;
    private final a_2 customLogDaoConfig;
    private final a_2 fileResourceDaoConfig;
    private final a_2 httpPortInfoDaoConfig;
    private final a_2 issueDescLogDaoConfig;
    private final a_2 permissionDaoConfig;
    private final a_2 photoDeleteLogDaoConfig;
    private final a_2 photoDownloadLogDaoConfig;
    private final a_2 photoUploadLogDaoConfig;
    private final a_2 projCustomSettingDaoConfig;
    private final a_2 projectDaoConfig;
    private final a_2 projSettingDaoConfig;
    private final a_2 relationCategoryCheckItemDaoConfig;
    private final a_2 relationGroupPermissionDaoConfig;
    private final a_2 relationGroupTeamDaoConfig;
    private final a_2 relationTaskUserDaoConfig;
    private final a_2 relationUserGroupDaoConfig;
    private final a_2 reportDataDaoConfig;
    private final a_2 reportDataDetailDaoConfig;
    private final a_2 repossessionInfoDaoConfig;
    private final a_2 repossessionLogDaoConfig;
    private final a_2 repossessionMeterRecordDaoConfig;
    private final a_2 teamDaoConfig;
    private final a_2 teamSettingDaoConfig;
    private final a_2 userDaoConfig;

    /**
     * Each DAO is built from the config of the same name and gets a reference back to this
     * session. The fields are final, so a session keeps the same DAO instances for its whole life.
     */
    private final AreaDao areaDao;
    private final AssignDateDao assignDateDao;
    private final AssignUserDao assignUserDao;
    private final CategoryDao categoryDao;
    private final CheckItemDao checkItemDao;
    private final CheckStandardDao checkStandardDao;
    private final CheckTaskDao checkTaskDao;
    private final CheckTaskIssueDao checkTaskIssueDao;
    private final CheckTaskIssueLogDao checkTaskIssueLogDao;
    private final CustomLogDao customLogDao;
    private final FileResourceDao fileResourceDao;
    private final HttpPortInfoDao httpPortInfoDao;
    private final IssueDescLogDao issueDescLogDao;
    private final PermissionDao permissionDao;
    private final PhotoDeleteLogDao photoDeleteLogDao;
    private final PhotoDownloadLogDao photoDownloadLogDao;
    private final PhotoUploadLogDao photoUploadLogDao;
    private final ProjCustomSettingDao projCustomSettingDao;
    private final ProjectDao projectDao;
    private final ProjSettingDao projSettingDao;
    private final RelationCategoryCheckItemDao relationCategoryCheckItemDao;
    private final RelationGroupPermissionDao relationGroupPermissionDao;
    private final RelationGroupTeamDao relationGroupTeamDao;
    private final RelationTaskUserDao relationTaskUserDao;
    private final RelationUserGroupDao relationUserGroupDao;
    private final ReportDataDao reportDataDao;
    private final ReportDataDetailDao reportDataDetailDao;
    private final RepossessionInfoDao repossessionInfoDao;
    private final RepossessionLogDao repossessionLogDao;
    private final RepossessionMeterRecordDao repossessionMeterRecordDao;
    private final TeamDao teamDao;
    private final TeamSettingDao teamSettingDao;
    private final UserDao userDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below. A missing entry makes get
     * return null, and the chained a() then throws NullPointerException, so no session is
     * returned. The same type goes to every config, so all tables in one session share it.
     */
    public DaoSession(org.greenrobot.greendao.a.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>,
            a_2> daoConfigMap) {
        // db is handed only to the superclass; no config or DAO built here receives it directly.
        super(db);

        // The field holds the result of a() on the map's value, and type is then applied through
        // the field. The map itself is only read here. Every table below repeats this two-step
        // pattern.
        areaDaoConfig = daoConfigMap.get(AreaDao.class).a();
        areaDaoConfig.a(type);

        assignDateDaoConfig = daoConfigMap.get(AssignDateDao.class).a();
        assignDateDaoConfig.a(type);

        assignUserDaoConfig = daoConfigMap.get(AssignUserDao.class).a();
        assignUserDaoConfig.a(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).a();
        categoryDaoConfig.a(type);

        checkItemDaoConfig = daoConfigMap.get(CheckItemDao.class).a();
        checkItemDaoConfig.a(type);

        checkStandardDaoConfig = daoConfigMap.get(CheckStandardDao.class).a();
        checkStandardDaoConfig.a(type);

        checkTaskDaoConfig = daoConfigMap.get(CheckTaskDao.class).a();
        checkTaskDaoConfig.a(type);

        checkTaskIssueDaoConfig = daoConfigMap.get(CheckTaskIssueDao.class).a();
        checkTaskIssueDaoConfig.a(type);

        checkTaskIssueLogDaoConfig = daoConfigMap.get(CheckTaskIssueLogDao.class).a();
        checkTaskIssueLogDaoConfig.a(type);

        customLogDaoConfig = daoConfigMap.get(CustomLogDao.class).a();
        customLogDaoConfig.a(type);

        fileResourceDaoConfig = daoConfigMap.get(FileResourceDao.class).a();
        fileResourceDaoConfig.a(type);

        httpPortInfoDaoConfig = daoConfigMap.get(HttpPortInfoDao.class).a();
        httpPortInfoDaoConfig.a(type);

        issueDescLogDaoConfig = daoConfigMap.get(IssueDescLogDao.class).a();
        issueDescLogDaoConfig.a(type);

        permissionDaoConfig = daoConfigMap.get(PermissionDao.class).a();
        permissionDaoConfig.a(type);

        photoDeleteLogDaoConfig = daoConfigMap.get(PhotoDeleteLogDao.class).a();
        photoDeleteLogDaoConfig.a(type);

        photoDownloadLogDaoConfig = daoConfigMap.get(PhotoDownloadLogDao.class).a();
        photoDownloadLogDaoConfig.a(type);

        photoUploadLogDaoConfig = daoConfigMap.get(PhotoUploadLogDao.class).a();
        photoUploadLogDaoConfig.a(type);

        projCustomSettingDaoConfig = daoConfigMap.get(ProjCustomSettingDao.class).a();
        projCustomSettingDaoConfig.a(type);

        projectDaoConfig = daoConfigMap.get(ProjectDao.class).a();
        projectDaoConfig.a(type);

        projSettingDaoConfig = daoConfigMap.get(ProjSettingDao.class).a();
        projSettingDaoConfig.a(type);

        relationCategoryCheckItemDaoConfig = daoConfigMap.get(RelationCategoryCheckItemDao.class).a();
        relationCategoryCheckItemDaoConfig.a(type);

        relationGroupPermissionDaoConfig = daoConfigMap.get(RelationGroupPermissionDao.class).a();
        relationGroupPermissionDaoConfig.a(type);

        relationGroupTeamDaoConfig = daoConfigMap.get(RelationGroupTeamDao.class).a();
        relationGroupTeamDaoConfig.a(type);

        relationTaskUserDaoConfig = daoConfigMap.get(RelationTaskUserDao.class).a();
        relationTaskUserDaoConfig.a(type);

        relationUserGroupDaoConfig = daoConfigMap.get(RelationUserGroupDao.class).a();
        relationUserGroupDaoConfig.a(type);

        reportDataDaoConfig = daoConfigMap.get(ReportDataDao.class).a();
        reportDataDaoConfig.a(type);

        reportDataDetailDaoConfig = daoConfigMap.get(ReportDataDetailDao.class).a();
        reportDataDetailDaoConfig.a(type);

        repossessionInfoDaoConfig = daoConfigMap.get(RepossessionInfoDao.class).a();
        repossessionInfoDaoConfig.a(type);

        repossessionLogDaoConfig = daoConfigMap.get(RepossessionLogDao.class).a();
        repossessionLogDaoConfig.a(type);

        repossessionMeterRecordDaoConfig = daoConfigMap.get(RepossessionMeterRecordDao.class).a();
        repossessionMeterRecordDaoConfig.a(type);

        teamDaoConfig = daoConfigMap.get(TeamDao.class).a();
        teamDaoConfig.a(type);

        teamSettingDaoConfig = daoConfigMap.get(TeamSettingDao.class).a();
        teamSettingDaoConfig.a(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        // Every config has had a(type) applied before the first DAO is constructed. Keep each
        // a(type) call ahead of the DAO that takes that config. This session is passed while its
        // constructor is still running. A DAO constructor that read another DAO from the session
        // would see null for any DAO built after it; for example, userDao is still null while
        // AreaDao is being built. No DAO here takes another DAO as an argument, only its own
        // config.
        areaDao = new AreaDao(areaDaoConfig, this);
        assignDateDao = new AssignDateDao(assignDateDaoConfig, this);
        assignUserDao = new AssignUserDao(assignUserDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        checkItemDao = new CheckItemDao(checkItemDaoConfig, this);
        checkStandardDao = new CheckStandardDao(checkStandardDaoConfig, this);
        checkTaskDao = new CheckTaskDao(checkTaskDaoConfig, this);
        checkTaskIssueDao = new CheckTaskIssueDao(checkTaskIssueDaoConfig, this);
        checkTaskIssueLogDao = new CheckTaskIssueLogDao(checkTaskIssueLogDaoConfig, this);
        customLogDao = new CustomLogDao(customLogDaoConfig, this);
        fileResourceDao = new FileResourceDao(fileResourceDaoConfig, this);
        httpPortInfoDao = new HttpPortInfoDao(httpPortInfoDaoConfig, this);
        issueDescLogDao = new IssueDescLogDao(issueDescLogDaoConfig, this);
        permissionDao = new PermissionDao(permissionDaoConfig, this);
        photoDeleteLogDao = new PhotoDeleteLogDao(photoDeleteLogDaoConfig, this);
        photoDownloadLogDao = new PhotoDownloadLogDao(photoDownloadLogDaoConfig, this);
        photoUploadLogDao = new PhotoUploadLogDao(photoUploadLogDaoConfig, this);
        projCustomSettingDao = new ProjCustomSettingDao(projCustomSettingDaoConfig, this);
        projectDao = new ProjectDao(projectDaoConfig, this);
        projSettingDao = new ProjSettingDao(projSettingDaoConfig, this);
        relationCategoryCheckItemDao = new RelationCategoryCheckItemDao(relationCategoryCheckItemDaoConfig, this);
        relationGroupPermissionDao = new RelationGroupPermissionDao(relationGroupPermissionDaoConfig, this);
        relationGroupTeamDao = new RelationGroupTeamDao(relationGroupTeamDaoConfig, this);
        relationTaskUserDao = new RelationTaskUserDao(relationTaskUserDaoConfig, this);
        relationUserGroupDao = new RelationUserGroupDao(relationUserGroupDaoConfig, this);
        reportDataDao = new ReportDataDao(reportDataDaoConfig, this);
        reportDataDetailDao = new ReportDataDetailDao(reportDataDetailDaoConfig, this);
        repossessionInfoDao = new RepossessionInfoDao(repossessionInfoDaoConfig, this);
        repossessionLogDao = new RepossessionLogDao(repossessionLogDaoConfig, this);
        repossessionMeterRecordDao = new RepossessionMeterRecordDao(repossessionMeterRecordDaoConfig, this);
        teamDao = new TeamDao(teamDaoConfig, this);
        teamSettingDao = new TeamSettingDao(teamSettingDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration comes last, so every DAO passed in is already fully constructed. Each
        // entity class is paired exactly once with the DAO built for that same table. Pairing a
        // class with another table's DAO would not be caught here.
        registerDao(Area.class, areaDao);
        registerDao(AssignDate.class, assignDateDao);
        registerDao(AssignUser.class, assignUserDao);
        registerDao(Category.class, categoryDao);
        registerDao(CheckItem.class, checkItemDao);
        registerDao(CheckStandard.class, checkStandardDao);
        registerDao(CheckTask.class, checkTaskDao);
        registerDao(CheckTaskIssue.class, checkTaskIssueDao);
        registerDao(CheckTaskIssueLog.class, checkTaskIssueLogDao);
        registerDao(CustomLog.class, customLogDao);
        registerDao(FileResource.class, fileResourceDao);
        registerDao(HttpPortInfo.class, httpPortInfoDao);
        registerDao(IssueDescLog.class, issueDescLogDao);
        registerDao(Permission.class, permissionDao);
        registerDao(PhotoDeleteLog.class, photoDeleteLogDao);
        registerDao(PhotoDownloadLog.class, photoDownloadLogDao);
        registerDao(PhotoUploadLog.class, photoUploadLogDao);
        registerDao(ProjCustomSetting.class, projCustomSettingDao);
        registerDao(Project.class, projectDao);
        registerDao(ProjSetting.class, projSettingDao);
        registerDao(RelationCategoryCheckItem.class, relationCategoryCheckItemDao);
        registerDao(RelationGroupPermission.class, relationGroupPermissionDao);
        registerDao(RelationGroupTeam.class, relationGroupTeamDao);
        registerDao(RelationTaskUser.class, relationTaskUserDao);
        registerDao(RelationUserGroup.class, relationUserGroupDao);
        registerDao(ReportData.class, reportDataDao);
        registerDao(ReportDataDetail.class, reportDataDetailDao);
        registerDao(RepossessionInfo.class, repossessionInfoDao);
        registerDao(RepossessionLog.class, repossessionLogDao);
        registerDao(RepossessionMeterRecord.class, repossessionMeterRecordDao);
        registerDao(Team.class, teamDao);
        registerDao(TeamSetting.class, teamSettingDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Calls c() on every config this session holds, in field order. The DAO objects and the
     * database handle are not touched by this method. A config added to the constructor but not
     * listed here is skipped.
     */
    public void clear() {
        areaDaoConfig.c();
        assignDateDaoConfig.c();
        assignUserDaoConfig.c();
        categoryDaoConfig.c();
        checkItemDaoConfig.c();
        checkStandardDaoConfig.c();
        checkTaskDaoConfig.c();
        checkTaskIssueDaoConfig.c();
        checkTaskIssueLogDaoConfig.c();
        customLogDaoConfig.c();
        fileResourceDaoConfig.c();
        httpPortInfoDaoConfig.c();
        issueDescLogDaoConfig.c();
        permissionDaoConfig.c();
        photoDeleteLogDaoConfig.c();
        photoDownloadLogDaoConfig.c();
        photoUploadLogDaoConfig.c();
        projCustomSettingDaoConfig.c();
        projectDaoConfig.c();
        projSettingDaoConfig.c();
        relationCategoryCheckItemDaoConfig.c();
        relationGroupPermissionDaoConfig.c();
        relationGroupTeamDaoConfig.c();
        relationTaskUserDaoConfig.c();
        relationUserGroupDaoConfig.c();
        reportDataDaoConfig.c();
        reportDataDetailDaoConfig.c();
        repossessionInfoDaoConfig.c();
        repossessionLogDaoConfig.c();
        repossessionMeterRecordDaoConfig.c();
        teamDaoConfig.c();
        teamSettingDaoConfig.c();
        userDaoConfig.c();
    }

    /**
     * Returns the same instance on every call. The field is final and is set with new in the
     * constructor, so it is never null once the session exists. The getters below follow the same
     * rule.
     */
    public AreaDao getAreaDao() {
        return areaDao;
    }

    public AssignDateDao getAssignDateDao() {
        return assignDateDao;
    }

    public AssignUserDao getAssignUserDao() {
        return assignUserDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CheckItemDao getCheckItemDao() {
        return checkItemDao;
    }

    public CheckStandardDao getCheckStandardDao() {
        return checkStandardDao;
    }

    public CheckTaskDao getCheckTaskDao() {
        return checkTaskDao;
    }

    public CheckTaskIssueDao getCheckTaskIssueDao() {
        return checkTaskIssueDao;
    }

    public CheckTaskIssueLogDao getCheckTaskIssueLogDao() {
        return checkTaskIssueLogDao;
    }

    public CustomLogDao getCustomLogDao() {
        return customLogDao;
    }

    public FileResourceDao getFileResourceDao() {
        return fileResourceDao;
    }

    public HttpPortInfoDao getHttpPortInfoDao() {
        return httpPortInfoDao;
    }

    public IssueDescLogDao getIssueDescLogDao() {
        return issueDescLogDao;
    }

    public PermissionDao getPermissionDao() {
        return permissionDao;
    }

    public PhotoDeleteLogDao getPhotoDeleteLogDao() {
        return photoDeleteLogDao;
    }

    public PhotoDownloadLogDao getPhotoDownloadLogDao() {
        return photoDownloadLogDao;
    }

    public PhotoUploadLogDao getPhotoUploadLogDao() {
        return photoUploadLogDao;
    }

    public ProjCustomSettingDao getProjCustomSettingDao() {
        return projCustomSettingDao;
    }

    public ProjectDao getProjectDao() {
        return projectDao;
    }

    public ProjSettingDao getProjSettingDao() {
        return projSettingDao;
    }

    public RelationCategoryCheckItemDao getRelationCategoryCheckItemDao() {
        return relationCategoryCheckItemDao;
    }

    public RelationGroupPermissionDao getRelationGroupPermissionDao() {
        return relationGroupPermissionDao;
    }

    public RelationGroupTeamDao getRelationGroupTeamDao() {
        return relationGroupTeamDao;
    }

    public RelationTaskUserDao getRelationTaskUserDao() {
        return relationTaskUserDao;
    }

    public RelationUserGroupDao getRelationUserGroupDao() {
        return relationUserGroupDao;
    }

    public ReportDataDao getReportDataDao() {
        return reportDataDao;
    }

    public ReportDataDetailDao getReportDataDetailDao() {
        return reportDataDetailDao;
    }

    public RepossessionInfoDao getRepossessionInfoDao() {
        return repossessionInfoDao;
    }

    public RepossessionLogDao getRepossessionLogDao() {
        return repossessionLogDao;
    }

    public RepossessionMeterRecordDao getRepossessionMeterRecordDao() {
        return repossessionMeterRecordDao;
    }

    public TeamDao getTeamDao() {
        return teamDao;
    }

    public TeamSettingDao getTeamSettingDao() {
        return teamSettingDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
