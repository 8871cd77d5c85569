/*
 * Maps Permission entities to the PERMISSION table through greenDAO's AbstractDao with key type
 * Void. None of its three TEXT columns is a primary key, so every key hook returns null or false.
 * Rows are written only through bindValues and read back through readEntity. The SQLite rowId from
 * an insert is dropped and never reaches the entity, so the DAO cannot tie an entity to a row by
 * key. Properties, the schema, the bind indices and the cursor offsets follow the same order: key,
 * app_key, title.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class PermissionDao extends AbstractDao<Permission, Void> {

    public static final String TABLENAME = "PERMISSION";

/**
 * Properties of entity Permission.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * Despite its name, this property has the primary-key flag false; it is an ordinary nullable
     * TEXT column.
     */
    public final static Property Key = new Property(0, String.class, "key", false, "KEY");
    public final static Property App_key = new Property(1, String.class, "app_key", false, "APP_KEY");
    public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
}

    public PermissionDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public PermissionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has no declared primary key and no NOT NULL or UNIQUE constraint, so all three
        // columns accept NULL and duplicate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PERMISSION\" (" +
                "\"KEY\" TEXT," + // 0: key
                "\"APP_KEY\" TEXT," + // 1: app_key
                "\"TITLE\" TEXT);"); // 2: title
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERMISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Permission entity) {
        // Clearing first means a null field leaves its index as NULL instead of a value bound for
        // an earlier entity.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String app_key = entity.getApp_key();
        if (app_key != null) {
            stmt.bindString(2, app_key);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Permission entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String app_key = entity.getApp_key();
        if (app_key != null) {
            stmt.bindString(2, app_key);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null without reading the cursor, because the entity has no key column.
        return null;
    }    

    @Override
    public Permission readEntity(Cursor cursor, int offset) {
        // All three values are strings read at offset, offset + 1 and offset + 2, with NULL kept
        // as null.
        Permission entity = new Permission(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Permission entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setApp_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(Permission entity, long rowId) {
        // rowId is ignored and nothing is written back, because Permission has no field to hold a
        // generated key.
        return null;
    }
    
    @Override
    public Void getKey(Permission entity) {
        return null;
    }

    @Override
    public boolean hasKey(Permission entity) {
        // Always false, so no Permission is ever treated as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
