/*
 * Maps FileResource objects to and from the FILE_RESOURCE table, whose primary key is the
 * caller-supplied text column FILE_MD5 rather than a generated number. createTable and dropTable
 * issue the DDL directly. On writes, one of the bindValues overloads fills the statement
 * parameters in column order. On reads, readKey and readEntity pull the same five columns from a
 * cursor, starting at a given offset. The Properties ordinals, the SQL column order, the bind
 * positions (ordinal plus one) and the cursor offsets must all stay lined up.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "FILE_RESOURCE".
*/
public class FileResourceDao extends AbstractDao<FileResource, String> {

    /**
     * createTable and dropTable write this name inline in quotes rather than reading the constant,
     * so a rename has to touch all three places.
     */
    public static final String TABLENAME = "FILE_RESOURCE";

/**
 * Properties of entity FileResource.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * The true flag marks file_md5 as the primary key. Each ordinal is also the cursor offset that
     * readEntity adds to its offset argument.
     */
    public final static Property File_md5 = new Property(0, String.class, "file_md5", true, "FILE_MD5");
    public final static Property File_name = new Property(1, String.class, "file_name", false, "FILE_NAME");
    public final static Property Url = new Property(2, String.class, "url", false, "URL");
    public final static Property Disk_path = new Property(3, String.class, "disk_path", false, "DISK_PATH");
    public final static Property Project_id = new Property(4, Long.class, "project_id", false, "PROJECT_ID");
}

    /**
     * This form passes no session, so the DAO is left without one.
     */
    public FileResourceDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public FileResourceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "FILE_RESOURCE" (...), so calling it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_RESOURCE\" (" +
                "\"FILE_MD5\" TEXT PRIMARY KEY NOT NULL ," + // 0: file_md5
                "\"FILE_NAME\" TEXT," + // 1: file_name
                "\"URL\" TEXT," + // 2: url
                "\"DISK_PATH\" TEXT," + // 3: disk_path
                "\"PROJECT_ID\" INTEGER);"); // 4: project_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_RESOURCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileResource entity) {
        // A prepared statement can be run again for the next entity. A null field skips its bind,
        // so without this clear that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(1, file_md5);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(2, file_name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String disk_path = entity.getDisk_path();
        if (disk_path != null) {
            stmt.bindString(4, disk_path);
        }
 
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            // Position 5 is PROJECT_ID, one more than its Property ordinal of 4.
            stmt.bindLong(5, project_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileResource entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type.
        // Both must change together.
        stmt.clearBindings();
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(1, file_md5);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(2, file_name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String disk_path = entity.getDisk_path();
        if (disk_path != null) {
            stmt.bindString(4, disk_path);
        }
 
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(5, project_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset plus 0, the same column readEntity uses for file_md5. A NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FileResource readEntity(Cursor cursor, int offset) {
        FileResource entity = new FileResource(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // file_md5
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // file_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // disk_path
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // project_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileResource entity, int offset) {
        entity.setFile_md5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFile_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisk_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProject_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FileResource entity, long rowId) {
        // The key is the MD5 string the caller set, so the SQLite rowId passed in is not used.
        return entity.getFile_md5();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FileResource entity) {
        // Returns null for a null entity instead of reading from it.
        if(entity != null) {
            return entity.getFile_md5();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FileResource entity) {
        // Only a null file_md5 counts as having no key.
        return entity.getFile_md5() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
