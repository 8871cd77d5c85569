/*
 * Stores IssueDescLog entities in the ISSUE_DESC_LOG table through greenDAO's AbstractDao, keyed
 * by a Long id, with a secondary index on CHECK_STANDARD_ID. Entities are written through
 * bindValues and read back through readKey and readEntity. After an insert, updateKeyAfterInsert
 * gives the entity its generated id. The five columns keep one order across Properties, the
 * schema, the 1-based bind indices and the 0-based cursor offsets. desc is the only text column
 * and uses string binding and getString; the rest are integers.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class IssueDescLogDao extends AbstractDao<IssueDescLog, Long> {

    public static final String TABLENAME = "ISSUE_DESC_LOG";

/**
 * Properties of entity IssueDescLog.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * CHECK_STANDARD_ID carries the index created in createTable, so queries filtering on this
     * property can use it.
     */
    public final static Property Check_standard_id = new Property(1, Long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
    public final static Property Num = new Property(3, Integer.class, "num", false, "NUM");
    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");
}

    public IssueDescLogDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public IssueDescLogDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index is created after the table it names. It reuses the same constraint prefix, so
        // with ifNotExists both statements tolerate an existing schema. dropTable runs no separate
        // drop for the index.
        db.execSQL("CREATE TABLE " + constraint + "\"ISSUE_DESC_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHECK_STANDARD_ID\" INTEGER," + // 1: check_standard_id
                "\"DESC\" TEXT," + // 2: desc
                "\"NUM\" INTEGER," + // 3: num
                "\"UPDATED\" INTEGER);"); // 4: updated
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ISSUE_DESC_LOG_CHECK_STANDARD_ID " +
                "ON ISSUE_DESC_LOG" +
                " (\"CHECK_STANDARD_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUE_DESC_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IssueDescLog entity) {
        // Clearing matters because null fields are skipped: a skipped index is left as NULL rather
        // than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long check_standard_id = entity.getCheck_standard_id();
        if (check_standard_id != null) {
            stmt.bindLong(2, check_standard_id);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            // desc is the one field bound as text; column 3 is declared TEXT in createTable.
            stmt.bindString(3, desc);
        }
 
        Integer num = entity.getNum();
        if (num != null) {
            // num is an Integer widened to long; binding it as a string would change how SQLite
            // stores it.
            stmt.bindLong(4, num);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            // updated is ordinal 4, so it binds at index 5.
            stmt.bindLong(5, updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IssueDescLog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long check_standard_id = entity.getCheck_standard_id();
        if (check_standard_id != null) {
            stmt.bindLong(2, check_standard_id);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        Integer num = entity.getNum();
        if (num != null) {
            // This overload binds the same five values as the DatabaseStatement version, with the
            // int widened by an explicit cast.
            stmt.bindLong(4, (long) num);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(5, updated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IssueDescLog readEntity(Cursor cursor, int offset) {
        // Argument order must match the IssueDescLog constructor: id, check_standard_id, desc,
        // num, updated. Each is read at offset plus its ordinal, e.g. num at offset + 3.
        IssueDescLog entity = new IssueDescLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // check_standard_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // num
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IssueDescLog entity, int offset) {
        // Overwrites every field of the given instance, including setting fields to null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCheck_standard_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUpdated(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IssueDescLog entity, long rowId) {
        // The generated rowId becomes the entity's id, because "_id" is an INTEGER PRIMARY KEY
        // alias of the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IssueDescLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IssueDescLog entity) {
        // Reports a key as present only once an id is set; a fresh entity has none until insert
        // fills it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
