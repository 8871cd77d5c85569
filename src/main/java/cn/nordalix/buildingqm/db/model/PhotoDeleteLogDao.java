/*
 * Stores PhotoDeleteLog entities in the PHOTO_DELETE_LOG table through greenDAO's AbstractDao,
 * keyed by the md5 string that the caller supplies. The key is set before insert and never
 * generated, so updateKeyAfterInsert hands back the existing md5 and ignores the SQLite rowId.
 * Writes go through bindValues and reads through readKey and readEntity, sharing the column order
 * md5, path, create_at. With md5 as primary key, each md5 can have at most one row.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class PhotoDeleteLogDao extends AbstractDao<PhotoDeleteLog, String> {

    public static final String TABLENAME = "PHOTO_DELETE_LOG";

/**
 * Properties of entity PhotoDeleteLog.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * The primary-key flag sits on a String property, which is why the DAO's key type is String.
     */
    public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
    public final static Property Path = new Property(1, String.class, "path", false, "PATH");
    public final static Property Create_at = new Property(2, Long.class, "create_at", false, "CREATE_AT");
}

    public PhotoDeleteLogDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public PhotoDeleteLogDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL makes SQLite reject an insert whose md5 is null, and reject a
        // second row with an md5 already stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_DELETE_LOG\" (" +
                "\"MD5\" TEXT PRIMARY KEY NOT NULL ," + // 0: md5
                "\"PATH\" TEXT," + // 1: path
                "\"CREATE_AT\" INTEGER);"); // 2: create_at
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_DELETE_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoDeleteLog entity) {
        // Clearing is needed because null fields are skipped; a null md5 therefore binds as NULL
        // and then fails the NOT NULL constraint.
        stmt.clearBindings();
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            // create_at is a Long bound as an integer at index 3, one past its ordinal 2.
            stmt.bindLong(3, create_at);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoDeleteLog entity) {
        stmt.clearBindings();
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(3, create_at);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string at the first column of this entity's block in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PhotoDeleteLog readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order: md5, path, create_at, with NULL columns kept
        // as null.
        PhotoDeleteLog entity = new PhotoDeleteLog(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // md5
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // create_at
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PhotoDeleteLog entity, int offset) {
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_at(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PhotoDeleteLog entity, long rowId) {
        // No key is generated, so the md5 already on the entity is returned unchanged and the
        // SQLite rowId is unused.
        return entity.getMd5();
    }
    
    @Override
    public String getKey(PhotoDeleteLog entity) {
        if(entity != null) {
            return entity.getMd5();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhotoDeleteLog entity) {
        // True once an md5 is set, so an entity counts as keyed even before it is inserted.
        return entity.getMd5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
