/*
 * Maps CustomLog objects to and from the CUSTOM_LOG table for greenDAO's AbstractDao. createTable
 * and dropTable issue the DDL. bindValues writes an entity into a statement by column position,
 * and readEntity and readKey rebuild it from a cursor starting at a given offset. Properties, the
 * DDL, bindValues and both readEntity methods must agree on the same nine-column order, because
 * nothing here checks that they do.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_LOG". Error and event logs kept until LogUploadTask uploads them.
 */
public class CustomLogDao extends AbstractDao<CustomLog, Long> {

    public static final String TABLENAME = "CUSTOM_LOG";

    /** Ordinals follow the column order of createTable and the cursor offsets. */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and its column is "_id"; the other properties map
         * each field to its upper-case column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property App_version = new Property(1, String.class, "app_version", false, "APP_VERSION");
        public final static Property System_version = new Property(2, String.class, "system_version", false, "SYSTEM_VERSION");
        public final static Property Primary_key = new Property(3, String.class, "primary_key", false, "PRIMARY_KEY");
        public final static Property Secondary_key = new Property(4, String.class, "secondary_key", false, "SECONDARY_KEY");
        public final static Property Detail = new Property(5, String.class, "detail", false, "DETAIL");
        public final static Property Create_at = new Property(6, Long.class, "create_at", false, "CREATE_AT");
        public final static Property Sync_flag = new Property(7, boolean.class, "sync_flag", false, "SYNC_FLAG");
        public final static Property Path = new Property(8, String.class, "path", false, "PATH");
    }

    public CustomLogDao(DaoConfig config) {
        super(config);
    }

    public CustomLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY makes _id the SQLite rowid, which is why updateKeyAfterInsert
        // can use the insert's row id as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"APP_VERSION\" TEXT," + // 1: app_version
                "\"SYSTEM_VERSION\" TEXT," + // 2: system_version
                "\"PRIMARY_KEY\" TEXT," + // 3: primary_key
                "\"SECONDARY_KEY\" TEXT," + // 4: secondary_key
                "\"DETAIL\" TEXT," + // 5: detail
                "\"CREATE_AT\" INTEGER," + // 6: create_at
                "\"SYNC_FLAG\" INTEGER NOT NULL," + // 7: sync_flag
                "\"PATH\" TEXT);"); // 8: path
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomLog entity) {
        // The statement is reused between entities. Without clearing, a null field would keep the
        // value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so each is the Property ordinal plus one: id, ordinal 0,
            // goes to 1, and path, ordinal 8, goes to 9.
            stmt.bindLong(1, id);
        }
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(2, app_version);
        }
        String system_version = entity.getSystem_version();
        if (system_version != null) {
            stmt.bindString(3, system_version);
        }
        String primary_key = entity.getPrimary_key();
        if (primary_key != null) {
            stmt.bindString(4, primary_key);
        }
        String secondary_key = entity.getSecondary_key();
        if (secondary_key != null) {
            stmt.bindString(5, secondary_key);
        }
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(7, create_at);
        }
        // Always bound, as 1 or 0, because the column is NOT NULL and the field cannot be null.
        stmt.bindLong(8, entity.getSync_flag() ? 1L : 0L);
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(9, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomLog entity) {
        // Wraps the raw statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code reads them
        // wherever a query places them.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CustomLog readEntity(Cursor cursor, int offset) {
        // Column offset+7 is read with getShort and compared to 0, so any nonzero stored value
        // becomes true. Every other column becomes null when it holds SQL NULL.
        return new CustomLog(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.getShort(offset + 7) != 0,
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, CustomLog entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor form
        // above; a change to one must be mirrored in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApp_version(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystem_version(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrimary_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSecondary_key(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreate_at(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSync_flag(cursor.getShort(offset + 7) != 0);
        entity.setPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomLog entity, long rowId) {
        // Writes the new row id back into the entity, so after an insert getId returns the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CustomLog entity) {
        // Returns null for a null entity, whereas hasKey below reads its argument directly and
        // needs a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CustomLog entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
