/*
 * Maps PhotoDownloadLog objects to and from an SQLite table through greenDAO's AbstractDao, with
 * the md5 string as the primary key. createTable and dropTable manage the schema. bindValues
 * writes an entity's fields into statement parameters 1 to 9, and readKey and the two readEntity
 * methods read cursor columns starting at a given offset. All of these rely on one column order,
 * also listed in Properties, so a column change must be made in every place together. The key
 * comes from the caller and is never generated.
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
 * DAO for table "PHOTO_DOWNLOAD_LOG". Photos waiting for download, keyed by md5; url1..3 are filled by the URL fetch.
 */
public class PhotoDownloadLogDao extends AbstractDao<PhotoDownloadLog, String> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "PHOTO_DOWNLOAD_LOG";

    /** Ordinals follow the column order of createTable and the cursor offsets. */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Md5
         * is the only entry flagged as the key.
         */
        public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
        public final static Property Project_id = new Property(1, Long.class, "project_id", false, "PROJECT_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Param1 = new Property(3, Long.class, "param1", false, "PARAM1");
        public final static Property Extension = new Property(4, Integer.class, "extension", false, "EXTENSION");
        public final static Property Url1 = new Property(5, String.class, "url1", false, "URL1");
        public final static Property Url2 = new Property(6, String.class, "url2", false, "URL2");
        public final static Property Url3 = new Property(7, String.class, "url3", false, "URL3");
        public final static Property Msg = new Property(8, String.class, "msg", false, "MSG");
    }

    public PhotoDownloadLogDao(DaoConfig config) {
        super(config);
    }

    public PhotoDownloadLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing if the table already exists; with false it
     * fails in that case. MD5 is NOT NULL, so SQLite rejects an insert of an entity whose md5 is
     * null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_DOWNLOAD_LOG\" (" +
                "\"MD5\" TEXT PRIMARY KEY NOT NULL," + // 0: md5
                "\"PROJECT_ID\" INTEGER," + // 1: project_id
                "\"PATH\" TEXT," + // 2: path
                "\"PARAM1\" INTEGER," + // 3: param1
                "\"EXTENSION\" INTEGER," + // 4: extension
                "\"URL1\" TEXT," + // 5: url1
                "\"URL2\" TEXT," + // 6: url2
                "\"URL3\" TEXT," + // 7: url3
                "\"MSG\" TEXT);"); // 8: msg
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_DOWNLOAD_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoDownloadLog entity) {
        // A statement can be reused across entities, so clearing first resets every parameter to
        // NULL. A null field below can then be skipped and is stored as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(2, project_id);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        Long param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindLong(4, param1);
        }
        Integer extension = entity.getExtension();
        if (extension != null) {
            // The Integer widens to long, since the statement binds integers only as long.
            stmt.bindLong(5, extension);
        }
        String url1 = entity.getUrl1();
        if (url1 != null) {
            stmt.bindString(6, url1);
        }
        String url2 = entity.getUrl2();
        if (url2 != null) {
            stmt.bindString(7, url2);
        }
        String url3 = entity.getUrl3();
        if (url3 != null) {
            stmt.bindString(8, url3);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(9, msg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoDownloadLog entity) {
        // Wraps the platform statement so that both overloads share the binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first one at offset; a NULL there yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public PhotoDownloadLog readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. For example, offset 3
        // reads md5 from column 3, extension from column 7 and msg from column 11. Each column's
        // NULL becomes a Java null.
        return new PhotoDownloadLog(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, PhotoDownloadLog entity, int offset) {
        // Refills an existing instance instead of creating a new one, overwriting every field
        // including md5.
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProject_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParam1(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setExtension(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUrl1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(PhotoDownloadLog entity, long rowId) {
        // The SQLite row id is ignored because the key is the caller's md5.
        return entity.getMd5();
    }

    @Override
    public String getKey(PhotoDownloadLog entity) {
        // A null entity gives a null key here, while hasKey below needs a non-null entity.
        return entity != null ? entity.getMd5() : null;
    }

    @Override
    public boolean hasKey(PhotoDownloadLog entity) {
        return entity.getMd5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can be updated in place.
        return true;
    }

}
