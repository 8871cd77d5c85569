/*
 * Maps ReportData objects to the REPORT_DATA table for greenDAO's AbstractDao, keyed by the text
 * column REPORT_UID. Writes go through the bindValues overloads and reads through readKey and the
 * readEntity overloads, and each entity greenDAO attaches is also handed the DaoSession this DAO
 * was built with. Because the key is supplied by the caller rather than generated, an insert
 * leaves the uid unchanged, and hasKey is true only when the uid is set. DATA is the only other
 * required column; the rest are nullable numbers.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "REPORT_DATA".
*/
public class ReportDataDao extends AbstractDao<ReportData, String> {

    public static final String TABLENAME = "REPORT_DATA";

/**
 * Properties of entity ReportData.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * true marks REPORT_UID as the primary key, and position 0 is where readKey looks for it.
     */
    public final static Property Report_uid = new Property(0, String.class, "report_uid", true, "REPORT_UID");
    public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    public final static Property Task_id = new Property(2, Long.class, "task_id", false, "TASK_ID");
    /**
     * port_id is an Integer in the entity but lives in an INTEGER column, so binding widens it to
     * long and reading narrows it back with getInt.
     */
    public final static Property Port_id = new Property(3, Integer.class, "port_id", false, "PORT_ID");
    public final static Property Create_at = new Property(4, Long.class, "create_at", false, "CREATE_AT");
}

    /**
     * Null when the one-argument constructor was used, in which case attachEntity passes null on
     * to the entity.
     */
    private DaoSession daoSession;


    public ReportDataDao(org.greenrobot.greendao.internal.DaoConfig daoConfig) {
        super(daoConfig);
    }
    
    public ReportDataDao(org.greenrobot.greendao.internal.DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REPORT_UID is TEXT PRIMARY KEY rather than INTEGER PRIMARY KEY, so it is not an alias of
        // SQLite's rowid and the rowid returned by an insert is not this key.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_DATA\" (" + //
                "\"REPORT_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: report_uid
                "\"DATA\" TEXT NOT NULL ," + // 1: data
                "\"TASK_ID\" INTEGER," + // 2: task_id
                "\"PORT_ID\" INTEGER," + // 3: port_id
                "\"CREATE_AT\" INTEGER);"); // 4: create_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportData entity) {
        stmt.clearBindings();
 
        String report_uid = entity.getReport_uid();
        // A null uid leaves parameter 1 NULL after clearBindings, and the NOT NULL constraint on
        // REPORT_UID then makes the write fail.
        if (report_uid != null) {
            stmt.bindString(1, report_uid);
        }
        // DATA is bound with no null check; Android's bindString rejects a null value, so getData
        // must return a string before any insert or update.
        stmt.bindString(2, entity.getData());
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(3, task_id.longValue());
        }
 
        Integer port_id = entity.getPort_id();
        if (port_id != null) {
            // The Integer is passed as intValue and widened to long by bindLong.
            stmt.bindLong(4, port_id.intValue());
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(5, create_at.longValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportData entity) {
        stmt.clearBindings();
 
        String report_uid = entity.getReport_uid();
        if (report_uid != null) {
            stmt.bindString(1, report_uid);
        }
        stmt.bindString(2, entity.getData());
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(3, task_id);
        }
 
        Integer port_id = entity.getPort_id();
        if (port_id != null) {
            stmt.bindLong(4, port_id);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(5, create_at);
        }
    }

    @Override
    protected final void attachEntity(ReportData entity) {
        super.attachEntity(entity);
        // The super call runs first so the base class finishes its own attach step before the
        // entity receives the session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the uid from the first of this table's columns and returns null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ReportData readEntity(Cursor cursor, int offset) {
        ReportData entity = new ReportData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // report_uid
            cursor.getString(offset + 1), // data
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // task_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // port_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // create_at
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReportData entity, int offset) {
        entity.setReport_uid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.getString(offset + 1));
        entity.setTask_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPort_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreate_at(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ReportData entity, long rowId) {
        // rowId is ignored because the key is the caller-chosen uid already on the entity, which
        // is returned unchanged.
        return entity.getReport_uid();
    }
    
    @Override
    public String getKey(ReportData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getReport_uid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportData entity) {
        // A null uid means no key; unlike getKey this dereferences entity, so the argument must
        // not be null.
        return entity.getReport_uid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
