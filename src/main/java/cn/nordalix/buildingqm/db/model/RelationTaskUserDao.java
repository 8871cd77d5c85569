/*
 * Maps RelationTaskUser objects to RELATION_TASK_USER through greenDAO. Each row ties a user to a
 * task within a project, with an optional integer relation type and optional updated and deleted
 * numbers. createTable and dropTable handle the schema, bindValues writes an entity into a
 * statement, and readKey and readEntity read it back, all in the column order of the Properties
 * ordinals. The id is SQLite's row id: if left null, it is assigned on insert and copied back by
 * updateKeyAfterInsert.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class RelationTaskUserDao extends AbstractDao<RelationTaskUser, Long> {

    public static final String TABLENAME = "RELATION_TASK_USER";

public static class Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * relation_type is a boxed Integer and may be null. The project, task and user ids use
     * Long.TYPE and are always present.
     */
    public final static Property Relation_type = new Property(1, Integer.class, "relation_type", false, "RELATION_TYPE");
    public final static Property Project_id = new Property(2, Long.TYPE, "project_id", false, "PROJECT_ID");
    public final static Property Task_id = new Property(3, Long.TYPE, "task_id", false, "TASK_ID");
    public final static Property User_id = new Property(4, Long.TYPE, "user_id", false, "USER_ID");
    public final static Property Updated = new Property(5, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(6, Long.class, "deleted", false, "DELETED");
}

    public RelationTaskUserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RelationTaskUserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is declared INTEGER PRIMARY KEY, it is the row id alias, so inserting with
        // it NULL yields a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_TASK_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RELATION_TYPE\" INTEGER," + // 1: relation_type
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 2: project_id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 3: task_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: user_id
                "\"UPDATED\" INTEGER," + // 5: updated
                "\"DELETED\" INTEGER);"); // 6: deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_TASK_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationTaskUser entity) {
        // Wipes old parameters so that each nullable field skipped below binds as NULL rather than
        // as an earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer relation_type = entity.getRelation_type();
        if (relation_type != null) {
            // The Integer widens to long for binding; because it starts as an int, the getInt
            // read-back always fits it.
            stmt.bindLong(2, relation_type);
        }
        // The three NOT NULL ids bind at their ordinal plus one: project at 3, task at 4 and user
        // at 5.
        stmt.bindLong(3, entity.getProject_id());
        stmt.bindLong(4, entity.getTask_id());
        stmt.bindLong(5, entity.getUser_id());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationTaskUser entity) {
        // Uses the same binding as the DatabaseStatement version, for the platform statement type,
        // so edit both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer relation_type = entity.getRelation_type();
        if (relation_type != null) {
            stmt.bindLong(2, relation_type);
        }
        stmt.bindLong(3, entity.getProject_id());
        stmt.bindLong(4, entity.getTask_id());
        stmt.bindLong(5, entity.getUser_id());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is this entity's _id column within a cursor row that may hold other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RelationTaskUser readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus ordinal; with offset 2, user_id comes from column 6.
        // The NOT NULL ids skip the isNull check, while the nullable ones map NULL to null.
        RelationTaskUser entity = new RelationTaskUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // relation_type
                cursor.getLong(offset + 2), // project_id
                cursor.getLong(offset + 3), // task_id
                cursor.getLong(offset + 4), // user_id
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updated
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RelationTaskUser entity, int offset) {
        // Refills an existing instance from the same columns as the constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelation_type(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProject_id(cursor.getLong(offset + 2));
        entity.setTask_id(cursor.getLong(offset + 3));
        entity.setUser_id(cursor.getLong(offset + 4));
        entity.setUpdated(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDeleted(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(RelationTaskUser entity, long rowId) {
        // rowId equals the new _id because the key aliases the row id, so it becomes the entity's
        // id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RelationTaskUser entity) {
        // A null entity gives a null key instead of an exception.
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
    public boolean hasKey(RelationTaskUser entity) {
        // An entity with a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be updated by id.
        return true;
    }

}
