/*
 * Maps Category objects to rows of the SQLite table CATEGORY through greenDAO's AbstractDao, which
 * calls the hooks below. createTable and dropTable manage the schema. bindValues copies an
 * entity's fields into a prepared statement for writing. readKey and the two readEntity methods
 * turn a cursor row back into a key or an entity, and updateKeyAfterInsert, getKey and hasKey
 * handle the Long primary key. All of these share one fixed column order, so a column that is
 * added or moved must be changed in the schema, both bindValues, both readEntity methods and
 * Properties together.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    /**
     * Table name the base DAO and queries use; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "CATEGORY";

/**
 * Properties of entity Category.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {

    /**
     * Id is the only property marked as primary key, and its column is "_id", not "ID".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Father_id = new Property(1, Long.class, "father_id", false, "FATHER_ID");
    /**
     * Team_id uses primitive long, so it never reads or binds as null and an unset value is 0, in
     * line with TEAM_ID NOT NULL.
     */
    public final static Property Team_id = new Property(2, long.class, "team_id", false, "TEAM_ID");
    public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
    public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
    public final static Property Cls = new Property(6, Integer.class, "cls", false, "CLS");
    public final static Property Enable = new Property(7, Integer.class, "enable", false, "ENABLE");
    public final static Property Updated = new Property(8, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(9, Long.class, "deleted", false, "DELETED");
}


    /**
     * Builds the DAO without a session; this DAO keeps no session reference in either constructor.
     */
    public CategoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so creating a table that already exists then fails in
        // SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets in readEntity, the bind indices (offset + 1)
        // and the first arguments in CategoryDao.Properties. "_id" is an INTEGER PRIMARY KEY, so
        // SQLite uses it as the rowid and assigns one when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FATHER_ID\" INTEGER," + // 1: father_id
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 2: team_id
                "\"NAME\" TEXT NOT NULL ," + // 3: name
                "\"DESC\" TEXT," + // 4: desc
                "\"TYPE\" INTEGER," + // 5: type
                "\"CLS\" INTEGER," + // 6: cls
                "\"ENABLE\" INTEGER," + // 7: enable
                "\"UPDATED\" INTEGER," + // 8: updated
                "\"DELETED\" INTEGER);"); // 9: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Statements can be reused across entities, so old bindings are cleared first; every
        // parameter left unbound below then writes NULL, which is how null fields reach the table.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite fills in the rowid and updateKeyAfterInsert copies it
        // back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long father_id = entity.getFather_id();
        if (father_id != null) {
            stmt.bindLong(2, father_id);
        }
        // Team_id and name are bound with no null check: team_id is primitive, and name must be
        // non-null before any insert since NAME is NOT NULL.
        stmt.bindLong(3, entity.getTeam_id());
        stmt.bindString(4, entity.getName());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        Integer cls = entity.getCls();
        if (cls != null) {
            stmt.bindLong(7, cls);
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(8, enable);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(9, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(10, deleted);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long father_id = entity.getFather_id();
        if (father_id != null) {
            stmt.bindLong(2, father_id);
        }
        stmt.bindLong(3, entity.getTeam_id());
        stmt.bindString(4, entity.getName());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        Integer cls = entity.getCls();
        if (cls != null) {
            stmt.bindLong(7, cls);
        }
 
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(8, enable);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(9, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(10, deleted);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the row, so a cursor whose first columns
        // belong to something else still reads the id correctly; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Builds a new Category from one row; nullable columns are checked with isNull, while
        // team_id and name are read directly since their columns are NOT NULL.
        Category entity = new Category(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // father_id
            cursor.getLong(offset + 2), // team_id
            cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // cls
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // enable
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // updated
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Overwrites every field of an existing instance from the row, for reloading an entity in
        // place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFather_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTeam_id(cursor.getLong(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCls(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEnable(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUpdated(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDeleted(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // After an insert, writes the row id SQLite assigned back into the entity; for example, an
        // entity inserted with a null id that lands in row 42 now has id 42, and 42 is returned as
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Category entity) {
        // False for an entity whose id is still null, which lets the base DAO tell new entities
        // from stored ones; a null entity throws a NullPointerException, unlike in getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base DAO to change entities in place, such as setting the id after an insert.
        return true;
    }
    
}
