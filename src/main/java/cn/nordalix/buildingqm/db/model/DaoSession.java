/*
 * Builds one session object that holds a data-access object for each of 33 entity tables on one
 * database handle. The constructor works in three phases. First it takes a private clone of each
 * table's config from the supplied map and applies the session's identity scope type to it. Next
 * it constructs each DAO from its own config plus this session. Last it registers each DAO under
 * its entity class with the base session. Later, clear() empties the identity scopes held by those
 * same config clones, and the getters hand out the DAO instances built once in the constructor.
 */
package cn.nordalix.buildingqm.db.model;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Config fields, one per table. Each holds the constructor's own clone of the map's entry with
     * the identity scope applied, and each is handed to exactly one DAO below. clear() reaches the
     * identity scopes only through these fields. A new table therefore needs a field here, a
     * clone-and-init pair in the constructor and a line in clear().
     */
    private final DaoConfig areaDaoConfig;
    private final DaoConfig assignDateDaoConfig;
    private final DaoConfig assignUserDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig checkItemDaoConfig;
    private final DaoConfig checkStandardDaoConfig;
    private final DaoConfig checkTaskDaoConfig;
    private final DaoConfig checkTaskIssueDaoConfig;
    private final DaoConfig checkTaskIssueLogDaoConfig;
    private final DaoConfig customLogDaoConfig;
    private final DaoConfig fileResourceDaoConfig;
    private final DaoConfig httpPortInfoDaoConfig;
    private final DaoConfig issueDescLogDaoConfig;
    private final DaoConfig permissionDaoConfig;
    private final DaoConfig photoDeleteLogDaoConfig;
    private final DaoConfig photoDownloadLogDaoConfig;
    private final DaoConfig photoUploadLogDaoConfig;
    private final DaoConfig projCustomSettingDaoConfig;
    private final DaoConfig projectDaoConfig;
    private final DaoConfig projSettingDaoConfig;
    private final DaoConfig relationCategoryCheckItemDaoConfig;
    private final DaoConfig relationGroupPermissionDaoConfig;
    private final DaoConfig relationGroupTeamDaoConfig;
    private final DaoConfig relationTaskUserDaoConfig;
    private final DaoConfig relationUserGroupDaoConfig;
    private final DaoConfig reportDataDaoConfig;
    private final DaoConfig reportDataDetailDaoConfig;
    private final DaoConfig repossessionInfoDaoConfig;
    private final DaoConfig repossessionLogDaoConfig;
    private final DaoConfig repossessionMeterRecordDaoConfig;
    private final DaoConfig teamDaoConfig;
    private final DaoConfig teamSettingDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * DAO fields, one per table, each assigned once in the constructor and final afterwards. A new
     * table needs this field, its construction, its registerDao call and a getter, alongside its
     * config field.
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
     * return null, and the chained clone() then throws NullPointerException, so no session is
     * returned. The same type goes to every config, so all tables in one session share it.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Java requires this call to come first. It hands the database handle to the base session
        // before any config or DAO field is set.
        super(db);

        // The field holds the result of clone() on the map's value, and type is then applied through
        // the field. The map itself is only read here. Every table below repeats this two-step
        // pattern.
        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        // Because initIdentityScope acts on the clone, several sessions can be built from one map,
        // each with its own scope type, without affecting one another.
        areaDaoConfig.initIdentityScope(type);

        // Each block repeats the pattern for one table, and the class key must match the field it
        // fills. Reading CategoryDao.class into checkItemDaoConfig, for example, would give the
        // check item DAO another table's columns.
        assignDateDaoConfig = daoConfigMap.get(AssignDateDao.class).clone();
        assignDateDaoConfig.initIdentityScope(type);

        assignUserDaoConfig = daoConfigMap.get(AssignUserDao.class).clone();
        assignUserDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        checkItemDaoConfig = daoConfigMap.get(CheckItemDao.class).clone();
        checkItemDaoConfig.initIdentityScope(type);

        checkStandardDaoConfig = daoConfigMap.get(CheckStandardDao.class).clone();
        checkStandardDaoConfig.initIdentityScope(type);

        checkTaskDaoConfig = daoConfigMap.get(CheckTaskDao.class).clone();
        checkTaskDaoConfig.initIdentityScope(type);

        checkTaskIssueDaoConfig = daoConfigMap.get(CheckTaskIssueDao.class).clone();
        checkTaskIssueDaoConfig.initIdentityScope(type);

        checkTaskIssueLogDaoConfig = daoConfigMap.get(CheckTaskIssueLogDao.class).clone();
        checkTaskIssueLogDaoConfig.initIdentityScope(type);

        customLogDaoConfig = daoConfigMap.get(CustomLogDao.class).clone();
        customLogDaoConfig.initIdentityScope(type);

        fileResourceDaoConfig = daoConfigMap.get(FileResourceDao.class).clone();
        fileResourceDaoConfig.initIdentityScope(type);

        httpPortInfoDaoConfig = daoConfigMap.get(HttpPortInfoDao.class).clone();
        httpPortInfoDaoConfig.initIdentityScope(type);

        issueDescLogDaoConfig = daoConfigMap.get(IssueDescLogDao.class).clone();
        issueDescLogDaoConfig.initIdentityScope(type);

        permissionDaoConfig = daoConfigMap.get(PermissionDao.class).clone();
        permissionDaoConfig.initIdentityScope(type);

        photoDeleteLogDaoConfig = daoConfigMap.get(PhotoDeleteLogDao.class).clone();
        photoDeleteLogDaoConfig.initIdentityScope(type);

        photoDownloadLogDaoConfig = daoConfigMap.get(PhotoDownloadLogDao.class).clone();
        photoDownloadLogDaoConfig.initIdentityScope(type);

        photoUploadLogDaoConfig = daoConfigMap.get(PhotoUploadLogDao.class).clone();
        photoUploadLogDaoConfig.initIdentityScope(type);

        projCustomSettingDaoConfig = daoConfigMap.get(ProjCustomSettingDao.class).clone();
        projCustomSettingDaoConfig.initIdentityScope(type);

        projectDaoConfig = daoConfigMap.get(ProjectDao.class).clone();
        projectDaoConfig.initIdentityScope(type);

        projSettingDaoConfig = daoConfigMap.get(ProjSettingDao.class).clone();
        projSettingDaoConfig.initIdentityScope(type);

        relationCategoryCheckItemDaoConfig = daoConfigMap.get(RelationCategoryCheckItemDao.class).clone();
        relationCategoryCheckItemDaoConfig.initIdentityScope(type);

        relationGroupPermissionDaoConfig = daoConfigMap.get(RelationGroupPermissionDao.class).clone();
        relationGroupPermissionDaoConfig.initIdentityScope(type);

        relationGroupTeamDaoConfig = daoConfigMap.get(RelationGroupTeamDao.class).clone();
        relationGroupTeamDaoConfig.initIdentityScope(type);

        relationTaskUserDaoConfig = daoConfigMap.get(RelationTaskUserDao.class).clone();
        relationTaskUserDaoConfig.initIdentityScope(type);

        relationUserGroupDaoConfig = daoConfigMap.get(RelationUserGroupDao.class).clone();
        relationUserGroupDaoConfig.initIdentityScope(type);

        reportDataDaoConfig = daoConfigMap.get(ReportDataDao.class).clone();
        reportDataDaoConfig.initIdentityScope(type);

        reportDataDetailDaoConfig = daoConfigMap.get(ReportDataDetailDao.class).clone();
        reportDataDetailDaoConfig.initIdentityScope(type);

        repossessionInfoDaoConfig = daoConfigMap.get(RepossessionInfoDao.class).clone();
        repossessionInfoDaoConfig.initIdentityScope(type);

        repossessionLogDaoConfig = daoConfigMap.get(RepossessionLogDao.class).clone();
        repossessionLogDaoConfig.initIdentityScope(type);

        repossessionMeterRecordDaoConfig = daoConfigMap.get(RepossessionMeterRecordDao.class).clone();
        repossessionMeterRecordDaoConfig.initIdentityScope(type);

        teamDaoConfig = daoConfigMap.get(TeamDao.class).clone();
        teamDaoConfig.initIdentityScope(type);

        teamSettingDaoConfig = daoConfigMap.get(TeamSettingDao.class).clone();
        teamSettingDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Every config has had initIdentityScope(type) applied before the first DAO is constructed. Keep each
        // initIdentityScope(type) call ahead of the DAO that takes that config. This session is passed while its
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

        // registerDao stores each entity class against its DAO in the base session. Session calls
        // that take only an entity object, such as insert(entity) or delete(entity), find their
        // DAO by the entity's class through this registration, so an entity class left out here
        // has no DAO for those calls. Each call must stay after its DAO field is assigned; moved
        // above it, it would register null.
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
        // FileResource is keyed by a text MD5 rather than a number, as FileResourceDao shows;
        // registration works the same whatever the key type.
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
        // The class given must be the entity that this DAO reads and writes. Pairing a class with
        // another table's DAO would send that class's generic session calls to the wrong table.
        registerDao(User.class, userDao);
    }
    
    /**
     * Calls clearIdentityScope() on every config this session holds, in field order. The DAO objects and the
     * database handle are not touched by this method. A config added to the constructor but not
     * listed here is skipped.
     */
    public void clear() {
        // Each call drops the entities that this table's identity scope has cached. Later loads
        // then read rows from the database again and build new objects. Objects that callers
        // already hold are not changed, and they are no longer the ones the session returns for
        // those keys.
        areaDaoConfig.clearIdentityScope();
        assignDateDaoConfig.clearIdentityScope();
        assignUserDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        checkItemDaoConfig.clearIdentityScope();
        checkStandardDaoConfig.clearIdentityScope();
        checkTaskDaoConfig.clearIdentityScope();
        checkTaskIssueDaoConfig.clearIdentityScope();
        checkTaskIssueLogDaoConfig.clearIdentityScope();
        customLogDaoConfig.clearIdentityScope();
        fileResourceDaoConfig.clearIdentityScope();
        httpPortInfoDaoConfig.clearIdentityScope();
        issueDescLogDaoConfig.clearIdentityScope();
        permissionDaoConfig.clearIdentityScope();
        photoDeleteLogDaoConfig.clearIdentityScope();
        photoDownloadLogDaoConfig.clearIdentityScope();
        photoUploadLogDaoConfig.clearIdentityScope();
        projCustomSettingDaoConfig.clearIdentityScope();
        projectDaoConfig.clearIdentityScope();
        projSettingDaoConfig.clearIdentityScope();
        relationCategoryCheckItemDaoConfig.clearIdentityScope();
        relationGroupPermissionDaoConfig.clearIdentityScope();
        relationGroupTeamDaoConfig.clearIdentityScope();
        relationTaskUserDaoConfig.clearIdentityScope();
        relationUserGroupDaoConfig.clearIdentityScope();
        reportDataDaoConfig.clearIdentityScope();
        reportDataDetailDaoConfig.clearIdentityScope();
        repossessionInfoDaoConfig.clearIdentityScope();
        repossessionLogDaoConfig.clearIdentityScope();
        repossessionMeterRecordDaoConfig.clearIdentityScope();
        teamDaoConfig.clearIdentityScope();
        teamSettingDaoConfig.clearIdentityScope();
        // userDaoConfig is the last config cleared. The order carries no meaning, because each
        // scope is cleared on its own.
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter returns the field set in the constructor, so repeated calls give the same DAO
     * instance. Callers in turn share that DAO's identity scope for the table, rather than each
     * getting a fresh one.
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

    /**
     * FileResourceDao keys rows by the String file_md5, so lookups through it take an MD5 string,
     * not a number.
     */
    public FileResourceDao getFileResourceDao() {
        return fileResourceDao;
    }

    /**
     * Returns the DAO registered for HttpPortInfo, whose id field is a Long.
     */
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

    /**
     * Construction has finished before any getter can run, so the order in which the constructor
     * builds the DAOs does not affect what this returns.
     */
    public UserDao getUserDao() {
        return userDao;
    }

}
