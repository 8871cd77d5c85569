/*
 * Maps ProjCustomSetting objects to and from an SQLite table through greenDAO's AbstractDao, with
 * a Long id as key. createTable and dropTable manage the schema. bindValues fills statement
 * parameters 1 to 8, and readKey and both readEntity methods read the same eight columns from a
 * cursor offset. Properties, createTable, bindValues and the readers all share one column order.
 * Unlike the string-keyed DAOs, the id may be left null; SQLite then assigns a row id, and
 * updateKeyAfterInsert copies it into the entity.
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
 * DAO for table "PROJ_CUSTOM_SETTING". Project custom settings in two levels (parent_id 0 is the first level).
 */
public class ProjCustomSettingDao extends AbstractDao<ProjCustomSetting, Long> {

    public static final String TABLENAME = "PROJ_CUSTOM_SETTING";

    /** Ordinals follow the column order of createTable and the cursor offsets. */
    public static class Properties {
        /**
         * The id maps to the column named _id, and it is the only key entry.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Project_id = new Property(1, Long.class, "project_id", false, "PROJECT_ID");
        public final static Property Parent_id = new Property(2, Long.class, "parent_id", false, "PARENT_ID");
        public final static Property Main_type = new Property(3, Integer.class, "main_type", false, "MAIN_TYPE");
        public final static Property S_key = new Property(4, String.class, "s_key", false, "S_KEY");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
        public final static Property Update_at = new Property(6, Long.class, "update_at", false, "UPDATE_AT");
        public final static Property Delete_at = new Property(7, Long.class, "delete_at", false, "DELETE_AT");
    }

    public ProjCustomSettingDao(DaoConfig config) {
        super(config);
    }

    public ProjCustomSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id INTEGER PRIMARY KEY makes the column an alias of the SQLite row id, so a null id on
     * insert receives a fresh number. No other column is NOT NULL or unique.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROJ_CUSTOM_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PROJECT_ID\" INTEGER," + // 1: project_id
                "\"PARENT_ID\" INTEGER," + // 2: parent_id
                "\"MAIN_TYPE\" INTEGER," + // 3: main_type
                "\"S_KEY\" TEXT," + // 4: s_key
                "\"VALUE\" TEXT," + // 5: value
                "\"UPDATE_AT\" INTEGER," + // 6: update_at
                "\"DELETE_AT\" INTEGER);"); // 7: delete_at
    }

    /**
     * With ifExists false, dropping a missing table raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJ_CUSTOM_SETTING\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjCustomSetting entity) {
        // Clearing resets reused parameters to NULL. When id is null, parameter 1 stays NULL and
        // SQLite assigns the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(2, project_id);
        }
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(3, parent_id);
        }
        Integer main_type = entity.getMain_type();
        if (main_type != null) {
            // main_type widens from Integer to long for binding.
            stmt.bindLong(4, main_type);
        }
        String s_key = entity.getS_key();
        if (s_key != null) {
            stmt.bindString(5, s_key);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
        Long update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(7, update_at);
        }
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(8, delete_at);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjCustomSetting entity) {
        // Wraps the platform statement so that both overloads share the routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL there yields null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProjCustomSetting readEntity(Cursor cursor, int offset) {
        // For example, at offset 0 parent_id comes from column 2, s_key from column 4 and
        // delete_at from column 7. getInt turns main_type back into an Integer.
        return new ProjCustomSetting(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, ProjCustomSetting entity, int offset) {
        // Overwrites every field of the given instance, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParent_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMain_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setS_key(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdate_at(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDelete_at(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProjCustomSetting entity, long rowId) {
        // Copies the row id into the entity so the caller's object carries its new key. For
        // example, inserting with a null id into a table whose largest _id is 41 normally gives
        // rowId 42, which getId() then returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProjCustomSetting entity) {
        // Returns null for a null entity and also for one not yet inserted without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ProjCustomSetting entity) {
        // Requires a non-null entity. It is false before an insert that left the id to SQLite.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can be updated in place.
        return true;
    }

}
