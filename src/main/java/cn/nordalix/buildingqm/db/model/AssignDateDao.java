/*
 * Maps AssignDate objects to and from the ASSIGN_DATE table through greenDAO's AbstractDao, using
 * the same pattern as AreaDao. It creates and removes the schema, binds fields into prepared
 * statements, reads them back from a cursor at an offset, and writes the SQLite row id back after
 * insert. Five of its eight fields are primitive (long or int), so they are bound and read with no
 * null check; only id, updated and deleted are nullable.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ASSIGN_DATE".
 */
public class AssignDateDao extends AbstractDao<AssignDate, Long> {

    /**
     * Bind indices 1 to 8 and cursor offsets 0 to 7 follow the column order in createTable and the
     * ordinals in AssignDateDao.Properties.
     */
    public static final String TABLENAME = "ASSIGN_DATE";

/**
 * Properties of entity AssignDate and their column names.
 */
public static class Properties {
    /**
     * Among these properties, Id is the only wrapper-typed one that is part of the key. The
     * long.class and int.class properties are never null, and both the NOT NULL columns and the
     * unguarded binds rely on that.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property Category_id = new Property(2, long.class, "category_id", false, "CATEGORY_ID");
    public final static Property Check_item_id = new Property(3, long.class, "check_item_id", false, "CHECK_ITEM_ID");
    public final static Property Check_standard_id = new Property(4, long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static Property Date_day = new Property(5, int.class, "date_day", false, "DATE_DAY");
    public final static Property Updated = new Property(6, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(7, Long.class, "deleted", false, "DELETED");
}

    public AssignDateDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public AssignDateDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation do nothing. Without it, an existing table makes
        // the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id, UPDATED and DELETED is NOT NULL, matching the long and int
        // types in AssignDateDao.Properties. Unlike AREA, no index is created.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGN_DATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: project_id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: category_id
                "\"CHECK_ITEM_ID\" INTEGER NOT NULL ," + // 3: check_item_id
                "\"CHECK_STANDARD_ID\" INTEGER NOT NULL ," + // 4: check_standard_id
                "\"DATE_DAY\" INTEGER NOT NULL ," + // 5: date_day
                "\"UPDATED\" INTEGER," + // 6: updated
                "\"DELETED\" INTEGER);"); // 7: deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, an absent table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSIGN_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssignDate entity) {
        // Clearing matters because the statement may be reused. id, updated and deleted are
        // skipped when null, and without the clear they would keep the previous entity's values
        // instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The five primitive fields are bound unconditionally, so these slots are never left NULL.
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindLong(3, entity.getCategory_id());
        stmt.bindLong(4, entity.getCheck_item_id());
        stmt.bindLong(5, entity.getCheck_standard_id());
        // date_day is an int widened to long, and readEntity reads it back with getInt.
        stmt.bindLong(6, entity.getDate_day());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(8, deleted);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssignDate entity) {
        // Mirrors the DatabaseStatement overload slot for slot, so a column change must be made in
        // both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindLong(3, entity.getCategory_id());
        stmt.bindLong(4, entity.getCheck_item_id());
        stmt.bindLong(5, entity.getCheck_standard_id());
        stmt.bindLong(6, entity.getDate_day());

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(8, deleted);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column that holds _id. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssignDate readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 through offset + 7. The five NOT NULL columns use getLong
        // or getInt directly, and only id, updated and deleted pass through isNull so they can
        // come back as null.
        AssignDate entity = new AssignDate(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // project_id
                cursor.getLong(offset + 2), // category_id
                cursor.getLong(offset + 3), // check_item_id
                cursor.getLong(offset + 4), // check_standard_id
                cursor.getInt(offset + 5), // date_day
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updated
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssignDate entity, int offset) {
        // Overwrites every field of an existing object in place, with the same column mapping as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.getLong(offset + 1));
        entity.setCategory_id(cursor.getLong(offset + 2));
        entity.setCheck_item_id(cursor.getLong(offset + 3));
        entity.setCheck_standard_id(cursor.getLong(offset + 4));
        entity.setDate_day(cursor.getInt(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDeleted(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssignDate entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so hasKey and getKey report it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssignDate entity) {
        // A null entity returns null instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssignDate entity) {
        // True once id is non-null, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // AssignDate exposes setters, which updateKeyAfterInsert and the in-place readEntity use.
        return true;
    }

}
