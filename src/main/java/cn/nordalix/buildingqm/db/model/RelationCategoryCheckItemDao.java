/*
 * Maps RelationCategoryCheckItem objects to rows of RELATION_CATEGORY_CHECK_ITEM through greenDAO.
 * Each row links a team, a category and a check item, with optional updated and deleted numbers.
 * The schema methods create and drop the table, bindValues writes an entity into a statement, and
 * readKey and readEntity read it back from a cursor, all using the column order of the Properties
 * ordinals. The key is a string held on the entity rather than SQLite's row id, so an insert never
 * assigns one.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class RelationCategoryCheckItemDao extends AbstractDao<RelationCategoryCheckItem, String> {

    public static final String TABLENAME = "RELATION_CATEGORY_CHECK_ITEM";

public static class Properties {
    /**
     * The primary key is a String column named ID, not _id. The three link columns are primitive
     * longs and cannot be null.
     */
    public final static Property Id = new Property(0, String.class, "id", true, "ID");
    public final static Property Team_id = new Property(1, Long.TYPE, "team_id", false, "TEAM_ID");
    public final static Property Category_id = new Property(2, Long.TYPE, "category_id", false, "CATEGORY_ID");
    public final static Property Check_item_id = new Property(3, Long.TYPE, "check_item_id", false, "CHECK_ITEM_ID");
    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(5, Long.class, "deleted", false, "DELETED");
}

    public RelationCategoryCheckItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RelationCategoryCheckItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The TEXT key is NOT NULL and is not SQLite's row id, so each row needs its id set before
        // it is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_CATEGORY_CHECK_ITEM\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 1: team_id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: category_id
                "\"CHECK_ITEM_ID\" INTEGER NOT NULL ," + // 3: check_item_id
                "\"UPDATED\" INTEGER," + // 4: updated
                "\"DELETED\" INTEGER);"); // 5: deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Passing ifExists true makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_CATEGORY_CHECK_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationCategoryCheckItem entity) {
        // Resets every parameter so that skipped nullable fields bind as NULL, not as values left
        // over from the statement's last use.
        stmt.clearBindings();

        String id = entity.getId();
        // An id left null binds as NULL, which the NOT NULL ID column does not accept, so the id
        // must be set before an insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // The link ids bind at their ordinal plus one: team at 2, category at 3 and check item at
        // 4.
        stmt.bindLong(2, entity.getTeam_id());
        stmt.bindLong(3, entity.getCategory_id());
        stmt.bindLong(4, entity.getCheck_item_id());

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
    protected final void bindValues(SQLiteStatement stmt, RelationCategoryCheckItem entity) {
        // Mirrors the DatabaseStatement version for the platform statement type, so change both
        // together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getTeam_id());
        stmt.bindLong(3, entity.getCategory_id());
        stmt.bindLong(4, entity.getCheck_item_id());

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
    public String readKey(Cursor cursor, int offset) {
        // The key is the text at offset + 0, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RelationCategoryCheckItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 2, the category
        // id is read from column 4. The NOT NULL link columns are read without isNull checks.
        RelationCategoryCheckItem entity = new RelationCategoryCheckItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getLong(offset + 1), // team_id
                cursor.getLong(offset + 2), // category_id
                cursor.getLong(offset + 3), // check_item_id
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updated
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RelationCategoryCheckItem entity, int offset) {
        // Overwrites every field of the given instance from the same columns that the constructor
        // variant reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeam_id(cursor.getLong(offset + 1));
        entity.setCategory_id(cursor.getLong(offset + 2));
        entity.setCheck_item_id(cursor.getLong(offset + 3));
        entity.setUpdated(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(RelationCategoryCheckItem entity, long rowId) {
        // rowId is ignored because the key is the entity's own string id, which is returned
        // unchanged.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(RelationCategoryCheckItem entity) {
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
    public boolean hasKey(RelationCategoryCheckItem entity) {
        // Only a non-null id counts as having a key; an empty string still counts.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets existing rows be updated by their string id.
        return true;
    }

}
