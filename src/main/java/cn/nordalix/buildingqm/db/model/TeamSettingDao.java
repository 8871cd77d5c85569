/*
 * Maps TeamSetting objects to rows of the TEAM_SETTING table: a team id, a key and a value text,
 * and two nullable Long columns named updated and deleted. It follows the same pattern as the
 * other DAOs here. The schema methods create or drop the table, bindValues fills statement
 * parameters in column order, and readEntity reads cursor columns from a given offset.
 * updateKeyAfterInsert copies the row id SQLite assigns into the entity's id.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Keyed by the nullable Long id in the _id column.
 */
public class TeamSettingDao extends AbstractDao<TeamSetting, Long> {

    public static final String TABLENAME = "TEAM_SETTING";

/**
 * Properties of entity TeamSetting.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {

    public final static Property Id = new Property(0, Long.class, "id", true, "_id");

    public final static Property Team_id = new Property(1, long.class, "team_id", false, "TEAM_ID");

    /**
     * Key and Value are NOT NULL text columns, so readEntity reads them with no isNull check.
     */
    public final static Property Key = new Property(2, String.class, "key", false, "KEY");

    public final static Property Value = new Property(3, String.class, "value", false, "VALUE");

    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");

    public final static Property Deleted = new Property(5, Long.class, "deleted", false, "DELETED");
}

    public TeamSettingDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TeamSettingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes this a no-op on an existing table; no index is created for this
     * table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_SETTING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 1: team_id
                "\"KEY\" TEXT NOT NULL ," + // 2: key
                "\"VALUE\" TEXT NOT NULL ," + // 3: value
                "\"UPDATED\" INTEGER," + // 4: updated
                "\"DELETED\" INTEGER);"); // 5: deleted
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamSetting entity) {
        // Clears bindings left from the entity last bound to this reused statement, so unbound
        // nullable fields become NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeam_id());
        // Key and value are bound with no null check, so the entity must supply both; the columns
        // reject NULL.
        stmt.bindString(3, entity.getKey());
        stmt.bindString(4, entity.getValue());

        Long updated = entity.getUpdated();
        if (updated != null) {
            // Nullable Long fields are bound only when set and otherwise stay NULL.
            stmt.bindLong(5, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(6, deleted);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload for SQLiteStatement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamSetting entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeam_id());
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
        // Column offset+0 is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeamSetting readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 5, starting at offset.
        TeamSetting entity = new TeamSetting(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // team_id
            cursor.getString(offset + 2), // key
            cursor.getString(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updated
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeamSetting entity, int offset) {
        // Overwrites the given entity's fields from the cursor row instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeam_id(cursor.getLong(offset + 1));
        entity.setKey(cursor.getString(offset + 2));
        entity.setValue(cursor.getString(offset + 3));
        entity.setUpdated(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeamSetting entity, long rowId) {
        // Writes the inserted row id back, so the entity passes hasKey and later saves update that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeamSetting entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamSetting entity) {
        // Only checks that an id is set, not that the row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh entities in place.
        return true;
    }

}
