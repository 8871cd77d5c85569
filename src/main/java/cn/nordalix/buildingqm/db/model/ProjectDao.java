/*
 * Maps Project objects to and from an SQLite table through greenDAO's AbstractDao, keyed by a Long
 * id. createTable and dropTable manage the schema. bindValues fills statement parameters 1 to 5,
 * and readKey and both readEntity methods read the same five columns from a cursor offset.
 * Properties, createTable, bindValues and the readers share one column order, so a column change
 * must be made in all of them. A null id is filled from the SQLite row id after insert.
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
 * DAO for table "PROJECT". Projects of the user's teams.
 */
public class ProjectDao extends AbstractDao<Project, Long> {

    public static final String TABLENAME = "PROJECT";

    /** Ordinals follow the column order of createTable and the cursor offsets. */
    public static class Properties {
        /**
         * The id maps to the column named _id, and it is the only key entry.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Team_id = new Property(1, Long.class, "team_id", false, "TEAM_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Updated = new Property(3, Long.class, "updated", false, "UPDATED");
        public final static Property Deleted = new Property(4, Long.class, "deleted", false, "DELETED");
    }

    public ProjectDao(DaoConfig config) {
        super(config);
    }

    public ProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id INTEGER PRIMARY KEY aliases the SQLite row id, so inserting a project with a null id
     * gets a new number. No column is NOT NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TEAM_ID\" INTEGER," + // 1: team_id
                "\"NAME\" TEXT," + // 2: name
                "\"UPDATED\" INTEGER," + // 3: updated
                "\"DELETED\" INTEGER);"); // 4: deleted
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Project entity) {
        // Resets reused parameters to NULL, so each null field skipped below, including a missing
        // id, is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindLong(2, team_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(4, updated);
        }
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(5, deleted);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Project entity) {
        // Wraps the platform statement so that both overloads share the routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL there yields null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Project readEntity(Cursor cursor, int offset) {
        // For example, at offset 2 the id comes from column 2, the name from column 4 and deleted
        // from column 6.
        return new Project(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Project entity, int offset) {
        // Overwrites every field of the given instance, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeam_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdated(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDeleted(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Project entity, long rowId) {
        // Writes the assigned row id back to the entity. For example, inserting with a null id
        // into a table whose largest _id is 7 normally gives rowId 8, and getId() then returns 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Project entity) {
        // Returns null for a null entity, while hasKey below needs a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Project entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can be updated in place.
        return true;
    }

}
