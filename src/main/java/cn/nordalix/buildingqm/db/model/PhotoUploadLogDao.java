/*
 * Maps PhotoUploadLog objects to and from an SQLite table through greenDAO's AbstractDao, keyed by
 * the local path string. createTable and dropTable manage the schema. bindValues fills statement
 * parameters 1 to 5, and readKey and both readEntity methods read the same five columns from a
 * cursor offset. Properties, createTable, bindValues and the readers all share one column order,
 * so a column change must be applied to each of them. The caller supplies the key, and insert
 * leaves it unchanged.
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
 * DAO for table "PHOTO_UPLOAD_LOG". Photos waiting for upload, keyed by their local path.
 */
public class PhotoUploadLogDao extends AbstractDao<PhotoUploadLog, String> {

    public static final String TABLENAME = "PHOTO_UPLOAD_LOG";

    /** Ordinals follow the column order of createTable and the cursor offsets. */
    public static class Properties {
        /**
         * Path is the only key entry. MD5 is an ordinary column with no unique constraint, so two
         * rows can share an md5 but not a path.
         */
        public final static Property Path = new Property(0, String.class, "path", true, "PATH");
        public final static Property Md5 = new Property(1, String.class, "md5", false, "MD5");
        public final static Property Project_id = new Property(2, Long.class, "project_id", false, "PROJECT_ID");
        public final static Property Param1 = new Property(3, Long.class, "param1", false, "PARAM1");
        public final static Property Msg = new Property(4, String.class, "msg", false, "MSG");
    }

    public PhotoUploadLogDao(DaoConfig config) {
        super(config);
    }

    public PhotoUploadLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS turns a repeated create into a no-op. PATH is NOT NULL, so an entity without a
     * path cannot be inserted.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_UPLOAD_LOG\" (" +
                "\"PATH\" TEXT PRIMARY KEY NOT NULL," + // 0: path
                "\"MD5\" TEXT," + // 1: md5
                "\"PROJECT_ID\" INTEGER," + // 2: project_id
                "\"PARAM1\" INTEGER," + // 3: param1
                "\"MSG\" TEXT);"); // 4: msg
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_UPLOAD_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoUploadLog entity) {
        // Resets parameters left over from a reused statement to NULL, so each null field skipped
        // below is stored as NULL.
        stmt.clearBindings();
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(1, path);
        }
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(2, md5);
        }
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(3, project_id);
        }
        Long param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindLong(4, param1);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoUploadLog entity) {
        // Wraps the platform statement so that both overloads share the routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL there yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public PhotoUploadLog readEntity(Cursor cursor, int offset) {
        // For example, at offset 0 path comes from column 0, project_id from column 2 and msg from
        // column 4.
        return new PhotoUploadLog(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, PhotoUploadLog entity, int offset) {
        // Overwrites every field of the given instance, including path.
        entity.setPath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMd5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProject_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setParam1(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(PhotoUploadLog entity, long rowId) {
        // The row id is ignored because the caller's path is the key.
        return entity.getPath();
    }

    @Override
    public String getKey(PhotoUploadLog entity) {
        // Returns null for a null entity, while hasKey below requires a non-null one.
        return entity != null ? entity.getPath() : null;
    }

    @Override
    public boolean hasKey(PhotoUploadLog entity) {
        return entity.getPath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can be updated in place.
        return true;
    }

}
