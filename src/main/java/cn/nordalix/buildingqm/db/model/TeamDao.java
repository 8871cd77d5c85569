/*
 * Maps Team beans to the four-column TEAM table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes a bean's fields into an insert or update
 * statement, and both readEntity methods rebuild a bean from a cursor row. The Property ordinals,
 * createTable's column order, the bind indexes and the cursor offsets must all agree. The id
 * column is the key, and after an insert the row id is copied back into the bean.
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
 * DAO for table "TEAM". Teams of the user; parent_id 0 marks a top-level team.
 */
public class TeamDao extends AbstractDao<Team, Long> {

    public static final String TABLENAME = "TEAM";

    /** Ordinals follow the column order of createTable and the cursor offsets. */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: the id doubles as the greenDAO key used by
         * readKey, getKey and hasKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Parent_id = new Property(1, Long.class, "parent_id", false, "PARENT_ID");
        public final static Property Updated = new Property(2, Long.class, "updated", false, "UPDATED");
        public final static Property Deleted = new Property(3, Long.class, "deleted", false, "DELETED");
    }

    public TeamDao(DaoConfig config) {
        super(config);
    }

    public TeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id carries a constraint; every other column accepts NULL, matching the nullable
        // Long fields of Team.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PARENT_ID\" INTEGER," + // 1: parent_id
                "\"UPDATED\" INTEGER," + // 2: updated
                "\"DELETED\" INTEGER);"); // 3: deleted
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Team entity) {
        // The statement is reused across entities, so clearing it first stops a null field from
        // inheriting the previous entity's value; unbound parameters are written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(2, parent_id);
        }
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated);
        }
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(4, deleted);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Team entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for a NULL id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Team readEntity(Cursor cursor, int offset) {
        return new Team(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Team entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUpdated(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDeleted(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Team entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the row id
        // returned by the insert is the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Team entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Team entity) {
        // Dereferences entity directly, so unlike getKey it does not accept null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
