/*
 * Maps ProjSetting objects to rows of the PROJ_SETTING table through greenDAO, each row a
 * per-project key/value pair with optional updated and deleted numbers. createTable and dropTable
 * manage the schema. bindValues writes an entity into a statement, and readKey and readEntity
 * rebuild it from a cursor. Every method uses the one column order fixed by the Properties
 * ordinals, so adding or moving a field means changing them all together. The id is SQLite's row
 * id, which is copied back into the entity after an insert.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ProjSettingDao extends AbstractDao<ProjSetting, Long> {

    public static final String TABLENAME = "PROJ_SETTING";

/**
 * Each ordinal is the column's position in CREATE TABLE and in the cursor, and one less than its
 * bind index; true marks the primary key. Long.TYPE fields are primitive and never null, while
 * Long.class fields may be null.
 */
public static class Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, Long.TYPE, "project_id", false, "PROJECT_ID");
    public final static Property Key = new Property(2, String.class, "key", false, "KEY");
    public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(5, Long.class, "deleted", false, "DELETED");
}

    public ProjSettingDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ProjSettingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the table name: true gives CREATE TABLE
        // IF NOT EXISTS "PROJ_SETTING" (...), and false gives CREATE TABLE "PROJ_SETTING" (...).
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is declared INTEGER PRIMARY KEY, it is an alias for SQLite's row id, so a
        // row inserted with it NULL gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJ_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: project_id
                "\"KEY\" TEXT NOT NULL ," + // 2: key
                "\"VALUE\" TEXT NOT NULL ," + // 3: value
                "\"UPDATED\" INTEGER," + // 4: updated
                "\"DELETED\" INTEGER);"); // 5: deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJ_SETTING\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjSetting entity) {
        // Clears old values so that each nullable field skipped below binds as NULL instead of
        // keeping whatever the statement last held.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, so project_id, ordinal 1, binds at 2. Key and value have no
        // null check and must be non-null, as their NOT NULL columns also require.
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindString(3, entity.getKey());
        stmt.bindString(4, entity.getValue());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(5, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(6, deleted);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjSetting entity) {
        // Uses the same mapping as the DatabaseStatement version, for the platform statement type;
        // the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindString(3, entity.getKey());
        stmt.bindString(4, entity.getValue());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(5, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(6, deleted);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ProjSetting readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; with offset 3, for example, the key comes from
        // column 5. Only the nullable columns are checked with isNull.
        ProjSetting entity = new ProjSetting( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // project_id
                cursor.getString(offset + 2), // key
                cursor.getString(offset + 3), // value
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updated
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // deleted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ProjSetting entity, int offset) {
        // Refills an existing instance from the same columns instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.getLong(offset + 1));
        entity.setKey(cursor.getString(offset + 2));
        entity.setValue(cursor.getString(offset + 3));
        entity.setUpdated(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ProjSetting entity, long rowId) {
        // Since _id aliases the row id, rowId is the new key; it is stored on the entity and
        // returned.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ProjSetting entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ProjSetting entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
