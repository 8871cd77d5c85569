/*
 * Maps RelationGroupPermission objects to the RELATION_GROUP_PERMISSION table through greenDAO;
 * each object pairs a group id with a permission key. The table has no primary key, so the key
 * type is Void: readKey, getKey and updateKeyAfterInsert all return null, and hasKey is always
 * false. bindValues and both readEntity methods share the column order of the Properties ordinals,
 * with group_id first and key second.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class RelationGroupPermissionDao extends AbstractDao<RelationGroupPermission, Void> {

    public static final String TABLENAME = "RELATION_GROUP_PERMISSION";

public static class Properties {
    /**
     * No property is flagged as the primary key, and both fields are boxed and may be null.
     */
    public final static Property Group_id = new Property(0, Long.class, "group_id", false, "GROUP_ID");
    public final static Property Key = new Property(1, String.class, "key", false, "KEY");
}

    public RelationGroupPermissionDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RelationGroupPermissionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are nullable and there is no key or uniqueness constraint, so the same pair
        // can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_GROUP_PERMISSION\" (" +
                "\"GROUP_ID\" INTEGER," + // 0: group_id
                "\"KEY\" TEXT);"); // 1: key
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_GROUP_PERMISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationGroupPermission entity) {
        // Clearing first means a null group_id or key binds as NULL, not as a value left from an
        // earlier use of the statement.
        stmt.clearBindings();

        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(1, group_id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationGroupPermission entity) {
        stmt.clearBindings();

        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(1, group_id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null.
        return null;
    }

    @Override
    public RelationGroupPermission readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull because both may be NULL; with offset 4, the key is
        // read from column 5.
        RelationGroupPermission entity = new RelationGroupPermission( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // group_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // key
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RelationGroupPermission entity, int offset) {
        entity.setGroup_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(RelationGroupPermission entity, long rowId) {
        // The new row id is not kept, since the entity has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(RelationGroupPermission entity) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RelationGroupPermission entity) {
        // Always false, so no entity is ever treated as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
