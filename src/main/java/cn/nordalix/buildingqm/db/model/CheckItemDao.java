/*
 * Maps CheckItem objects to the SQLite table CHECK_ITEM through greenDAO's AbstractDao, in the
 * same way CategoryDao does for CATEGORY: static schema methods, bindValues for writing, readKey
 * and readEntity for reading, and key methods for the Long id. The columns differ: the key column
 * is ID, FATHER_ID is NOT NULL and primitive, and PATH, TOTAL_SCORES (REAL) and WEIGHT are added.
 * It also keeps the DaoSession it was built with and passes it to each entity the base DAO
 * attaches. Column positions are shared by createTable, Properties, bindValues and readEntity and
 * must change together.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CHECK_ITEM".
*/
public class CheckItemDao extends AbstractDao<CheckItem, Long> {

    /**
     * Table name used by the base DAO and queries; it must match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "CHECK_ITEM";

/**
 * Properties of entity CheckItem.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {

    /**
     * Property positions equal the readEntity offsets and are one below the bind indices; Id is
     * the only primary key and maps to column "ID".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    /**
     * Father_id is primitive long here, so an unset value binds as 0 rather than NULL, in line
     * with FATHER_ID NOT NULL.
     */
    public final static Property Father_id = new Property(1, long.class, "father_id", false, "FATHER_ID");
    public final static Property Team_id = new Property(2, long.class, "team_id", false, "TEAM_ID");
    public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    public final static Property Desc = new Property(5, String.class, "desc", false, "DESC");
    public final static Property Path = new Property(6, String.class, "path", false, "PATH");
    /**
     * Total_scores is a Double kept in a REAL column, the only floating-point column in this
     * table.
     */
    public final static Property Total_scores = new Property(7, Double.class, "total_scores", false, "TOTAL_SCORES");
    public final static Property Weight = new Property(8, Integer.class, "weight", false, "WEIGHT");
    public final static Property Updated = new Property(9, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(10, Long.class, "deleted", false, "DELETED");
}

    /**
     * Session given to the second constructor; it stays null when the config-only constructor is
     * used, and attachEntity then passes null to entities.
     */
    private DaoSession daoSession;


    public CheckItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CheckItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so creating a table that already exists then fails in
        // SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order fixes the cursor offsets in readEntity, the bind indices (offset + 1) and
        // the first arguments in CheckItemDao.Properties. The key column is "ID", not "_id" as in
        // CATEGORY, and as an INTEGER PRIMARY KEY it aliases the rowid. FATHER_ID is NOT NULL
        // here, unlike in CATEGORY.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_ITEM\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FATHER_ID\" INTEGER NOT NULL ," + // 1: father_id
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 2: team_id
                "\"NAME\" TEXT NOT NULL ," + // 3: name
                "\"TYPE\" INTEGER," + // 4: type
                "\"DESC\" TEXT," + // 5: desc
                "\"PATH\" TEXT," + // 6: path
                "\"TOTAL_SCORES\" REAL," + // 7: total_scores
                "\"WEIGHT\" INTEGER," + // 8: weight
                "\"UPDATED\" INTEGER," + // 9: updated
                "\"DELETED\" INTEGER);"); // 10: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Omitting IF EXISTS makes a drop of a missing table fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckItem entity) {
        // Clears the previous entity's bindings so fields left unbound below insert NULL instead
        // of stale values; a null id left unbound lets SQLite assign the rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // father_id, team_id and name are bound unconditionally: the first two are primitive, and
        // name must be non-null because NAME is NOT NULL.
        stmt.bindLong(2, entity.getFather_id());
        stmt.bindLong(3, entity.getTeam_id());
        stmt.bindString(4, entity.getName());
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        Double total_scores = entity.getTotal_scores();
        if (total_scores != null) {
            // Scores go through bindDouble to match the REAL column, so a value such as 7.5 is
            // stored with its fraction.
            stmt.bindDouble(8, total_scores);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(9, weight);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(10, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFather_id());
        stmt.bindLong(3, entity.getTeam_id());
        stmt.bindString(4, entity.getName());
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        Double total_scores = entity.getTotal_scores();
        if (total_scores != null) {
            stmt.bindDouble(8, total_scores);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(9, weight);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(10, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted);
        }
    }

    @Override
    protected final void attachEntity(CheckItem entity) {
        // Runs the base attach step first, then passes this DAO's session into the entity;
        // CategoryDao has no such step.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at the start of this table's columns in the row; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CheckItem readEntity(Cursor cursor, int offset) {
        // Builds a new CheckItem from one row; only nullable columns go through isNull, while
        // father_id, team_id and name are read directly because their columns are NOT NULL, and
        // total_scores is read with getDouble.
        CheckItem entity = new CheckItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // father_id
            cursor.getLong(offset + 2), // team_id
            cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // total_scores
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // weight
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // updated
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CheckItem entity, int offset) {
        // Refreshes an existing CheckItem in place from a row, setting every field including the
        // id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFather_id(cursor.getLong(offset + 1));
        entity.setTeam_id(cursor.getLong(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotal_scores(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setWeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUpdated(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDeleted(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CheckItem entity, long rowId) {
        // Copies SQLite's assigned row id into the entity after an insert; for example, a new item
        // with a null id stored as row 7 ends up with id 7, and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CheckItem entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CheckItem entity) {
        // True only once an id is set; a null entity throws a NullPointerException here, unlike
        // getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO write into the entities it handles, such as the id after an insert.
        return true;
    }
    
}
