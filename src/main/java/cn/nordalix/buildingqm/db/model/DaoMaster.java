/*
 * Holds the schema as a whole. Each DAO class appears in three parallel lists: one to create
 * tables, one to drop them and one to register the class. A new entity's DAO must be added to all
 * three. Constructing a DaoMaster registers each DAO under SCHEMA_VERSION, and newSession passes
 * those configurations to a DaoSession with an identity scope. OpenHelper ties the platform's open
 * and create steps to SCHEMA_VERSION and builds every table in a new database. DevOpenHelper meets
 * any version change by dropping all tables and rebuilding them. newDevSession chains the pieces:
 * open a writable database through DevOpenHelper, wrap it in a DaoMaster, and open a session.
 */
package cn.nordalix.buildingqm.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version handed to the open helpers. Raising it sends existing databases through
     * onUpgrade, and with DevOpenHelper that drops every table and its rows.
     */
    public static final int SCHEMA_VERSION = 20;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs only its own DAO's CREATE statements, so the tables do not depend on one
        // another's creation order. With ifNotExists false, a table that already exists makes its
        // call fail and stops the remaining calls.
        AreaDao.createTable(db, ifNotExists);
        AssignDateDao.createTable(db, ifNotExists);
        AssignUserDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CheckItemDao.createTable(db, ifNotExists);
        CheckStandardDao.createTable(db, ifNotExists);
        CheckTaskDao.createTable(db, ifNotExists);
        CheckTaskIssueDao.createTable(db, ifNotExists);
        CheckTaskIssueLogDao.createTable(db, ifNotExists);
        CustomLogDao.createTable(db, ifNotExists);
        FileResourceDao.createTable(db, ifNotExists);
        HttpPortInfoDao.createTable(db, ifNotExists);
        IssueDescLogDao.createTable(db, ifNotExists);
        PermissionDao.createTable(db, ifNotExists);
        PhotoDeleteLogDao.createTable(db, ifNotExists);
        PhotoDownloadLogDao.createTable(db, ifNotExists);
        PhotoUploadLogDao.createTable(db, ifNotExists);
        ProjCustomSettingDao.createTable(db, ifNotExists);
        ProjectDao.createTable(db, ifNotExists);
        ProjSettingDao.createTable(db, ifNotExists);
        RelationCategoryCheckItemDao.createTable(db, ifNotExists);
        RelationGroupPermissionDao.createTable(db, ifNotExists);
        RelationGroupTeamDao.createTable(db, ifNotExists);
        RelationTaskUserDao.createTable(db, ifNotExists);
        RelationUserGroupDao.createTable(db, ifNotExists);
        ReportDataDao.createTable(db, ifNotExists);
        ReportDataDetailDao.createTable(db, ifNotExists);
        RepossessionInfoDao.createTable(db, ifNotExists);
        RepossessionLogDao.createTable(db, ifNotExists);
        RepossessionMeterRecordDao.createTable(db, ifNotExists);
        TeamDao.createTable(db, ifNotExists);
        TeamSettingDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }
    
    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper passes true here. An upgrade from a database that lacks some of these
        // tables can then still drop the rest and continue.
        AreaDao.dropTable(db, ifExists);
        AssignDateDao.dropTable(db, ifExists);
        AssignUserDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CheckItemDao.dropTable(db, ifExists);
        CheckStandardDao.dropTable(db, ifExists);
        CheckTaskDao.dropTable(db, ifExists);
        CheckTaskIssueDao.dropTable(db, ifExists);
        CheckTaskIssueLogDao.dropTable(db, ifExists);
        CustomLogDao.dropTable(db, ifExists);
        FileResourceDao.dropTable(db, ifExists);
        HttpPortInfoDao.dropTable(db, ifExists);
        IssueDescLogDao.dropTable(db, ifExists);
        PermissionDao.dropTable(db, ifExists);
        PhotoDeleteLogDao.dropTable(db, ifExists);
        PhotoDownloadLogDao.dropTable(db, ifExists);
        PhotoUploadLogDao.dropTable(db, ifExists);
        ProjCustomSettingDao.dropTable(db, ifExists);
        ProjectDao.dropTable(db, ifExists);
        ProjSettingDao.dropTable(db, ifExists);
        RelationCategoryCheckItemDao.dropTable(db, ifExists);
        RelationGroupPermissionDao.dropTable(db, ifExists);
        RelationGroupTeamDao.dropTable(db, ifExists);
        RelationTaskUserDao.dropTable(db, ifExists);
        RelationUserGroupDao.dropTable(db, ifExists);
        ReportDataDao.dropTable(db, ifExists);
        ReportDataDetailDao.dropTable(db, ifExists);
        RepossessionInfoDao.dropTable(db, ifExists);
        RepossessionLogDao.dropTable(db, ifExists);
        RepossessionMeterRecordDao.dropTable(db, ifExists);
        TeamDao.dropTable(db, ifExists);
        TeamSettingDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // A session opened this way loses all stored data whenever SCHEMA_VERSION changes, because
        // DevOpenHelper drops and recreates all tables.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        // newSession uses the Session identity scope; call newSession(IdentityScopeType) on this
        // master instead to choose another.
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform database and continues in the Database constructor, so both entry points
     * register the same DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The base constructor keeps the database and the version. Each registerDaoClass call then
        // adds an entry to daoConfigMap. Only classes registered here reach that map, which both
        // newSession methods hand to DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AreaDao.class);
        registerDaoClass(AssignDateDao.class);
        registerDaoClass(AssignUserDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CheckItemDao.class);
        registerDaoClass(CheckStandardDao.class);
        registerDaoClass(CheckTaskDao.class);
        registerDaoClass(CheckTaskIssueDao.class);
        registerDaoClass(CheckTaskIssueLogDao.class);
        registerDaoClass(CustomLogDao.class);
        registerDaoClass(FileResourceDao.class);
        registerDaoClass(HttpPortInfoDao.class);
        registerDaoClass(IssueDescLogDao.class);
        registerDaoClass(PermissionDao.class);
        registerDaoClass(PhotoDeleteLogDao.class);
        registerDaoClass(PhotoDownloadLogDao.class);
        registerDaoClass(PhotoUploadLogDao.class);
        registerDaoClass(ProjCustomSettingDao.class);
        registerDaoClass(ProjectDao.class);
        registerDaoClass(ProjSettingDao.class);
        registerDaoClass(RelationCategoryCheckItemDao.class);
        registerDaoClass(RelationGroupPermissionDao.class);
        registerDaoClass(RelationGroupTeamDao.class);
        registerDaoClass(RelationTaskUserDao.class);
        registerDaoClass(RelationUserGroupDao.class);
        registerDaoClass(ReportDataDao.class);
        registerDaoClass(ReportDataDetailDao.class);
        registerDaoClass(RepossessionInfoDao.class);
        registerDaoClass(RepossessionLogDao.class);
        registerDaoClass(RepossessionMeterRecordDao.class);
        registerDaoClass(TeamDao.class);
        registerDaoClass(TeamSettingDao.class);
        registerDaoClass(UserDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope keeps one cached object per key for the life of the session, so
        // loading the same id twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to turn off the
        // per-session cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Passes SCHEMA_VERSION to the platform helper. That makes opening a database stored under a
     * different version go through the upgrade path, and a brand-new file go through onCreate.
     * Subclasses decide what the upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context,name, DaoMaster.SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as the two-argument form, but forwards a cursor factory to the platform helper.
            super(context,name,factory, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Logged at info level under the "greenDAO" tag before any table is built.
            Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
            // false means plain CREATE TABLE, which fails if a table already exists. This relies
            // on an empty database, as after dropAllTables in DevOpenHelper.
            DaoMaster.createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience class to derive your own database helper and create tables automatically.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context,name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context,name,factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Example: with a database stored at version 19 and SCHEMA_VERSION 20, this logs "from
            // version 19 to 20", drops every table listed in dropAllTables along with its rows,
            // and rebuilds an empty schema.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS drops leave nothing behind even when the old schema lacked tables.
            // onCreate can then use plain CREATE TABLE without meeting a table that already
            // exists.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
