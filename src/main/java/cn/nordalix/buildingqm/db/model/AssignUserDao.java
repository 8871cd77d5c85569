/*
 * Maps AssignUser objects to and from the ASSIGN_USER table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and the two bindValues overloads fill a prepared
 * statement from the entity's nine fields. readKey and readEntity rebuild values from a cursor
 * starting at a given column offset, and updateKeyAfterInsert copies the new row id back. Six id
 * fields are primitive longs and are always bound, while id, updated and deleted stay nullable.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ASSIGN_USER".
 */
public class AssignUserDao extends AbstractDao<AssignUser, Long> {

    /**
     * Bind indices 1 to 9 and cursor offsets 0 to 8 follow the column order in createTable and the
     * ordinals in AssignUserDao.Properties.
     */
    public static final String TABLENAME = "ASSIGN_USER";

/**
 * Properties of entity AssignUser and their column names.
 */
public static class Properties {
    /**
     * Only Id is the primary key, mapped to _id. It is a Long so that an unsaved entity can leave
     * it null and let SQLite assign it.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
    public final static Property Area_id = new Property(3, long.class, "area_id", false, "AREA_ID");
    public final static Property Category_id = new Property(4, long.class, "category_id", false, "CATEGORY_ID");
    public final static Property Check_item_id = new Property(5, long.class, "check_item_id", false, "CHECK_ITEM_ID");
    public final static Property Check_standard_id = new Property(6, long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static Property Updated = new Property(7, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(8, Long.class, "deleted", false, "DELETED");
}

    public AssignUserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public AssignUserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. No index is created for this
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All columns except _id, UPDATED and DELETED are NOT NULL, matching the primitive long
        // types in AssignUserDao.Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGN_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: project_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"AREA_ID\" INTEGER NOT NULL ," + // 3: area_id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 4: category_id
                "\"CHECK_ITEM_ID\" INTEGER NOT NULL ," + // 5: check_item_id
                "\"CHECK_STANDARD_ID\" INTEGER NOT NULL ," + // 6: check_standard_id
                "\"UPDATED\" INTEGER," + // 7: updated
                "\"DELETED\" INTEGER);"); // 8: deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSIGN_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssignUser entity) {
        // Clearing first sends every slot skipped below (id, updated or deleted when null) to the
        // database as NULL, not as a value left from the previous bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Without an id, slot 1 stays NULL and SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
        // Slots 2 to 7 take the six primitive fields unconditionally and in column order. Swapping
        // two of these lines would still compile but would store, say, user_id under PROJECT_ID.
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindLong(3, entity.getUser_id());
        stmt.bindLong(4, entity.getArea_id());
        stmt.bindLong(5, entity.getCategory_id());
        stmt.bindLong(6, entity.getCheck_item_id());
        stmt.bindLong(7, entity.getCheck_standard_id());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(8, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(9, deleted);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssignUser entity) {
        // Uses the same bindings as the DatabaseStatement overload above, so both must change
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindLong(3, entity.getUser_id());
        stmt.bindLong(4, entity.getArea_id());
        stmt.bindLong(5, entity.getCategory_id());
        stmt.bindLong(6, entity.getCheck_item_id());
        stmt.bindLong(7, entity.getCheck_standard_id());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(8, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(9, deleted);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssignUser readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; offset + 3, for example,
        // is AREA_ID. Only the three nullable columns are tested with isNull.
        AssignUser entity = new AssignUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // project_id
                cursor.getLong(offset + 2), // user_id
                cursor.getLong(offset + 3), // area_id
                cursor.getLong(offset + 4), // category_id
                cursor.getLong(offset + 5), // check_item_id
                cursor.getLong(offset + 6), // check_standard_id
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updated
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssignUser entity, int offset) {
        // Fills an existing object in place, using the same mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.getLong(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
        entity.setArea_id(cursor.getLong(offset + 3));
        entity.setCategory_id(cursor.getLong(offset + 4));
        entity.setCheck_item_id(cursor.getLong(offset + 5));
        entity.setCheck_standard_id(cursor.getLong(offset + 6));
        entity.setUpdated(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDeleted(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssignUser entity, long rowId) {
        // rowId is what SQLite returned for the insert, and storing it makes hasKey true
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssignUser entity) {
        // A null entity gives null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssignUser entity) {
        // Keyed means id is non-null, however it was set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // AssignUser has setters, which the key write-back and the in-place readEntity rely on.
        return true;
    }

}
