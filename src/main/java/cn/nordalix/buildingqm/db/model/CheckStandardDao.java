/*
 * Maps CheckStandard objects to rows of the CHECK_STANDARD SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues copies an entity's fields
 * into an insert or update statement by parameter position, and readKey and the two readEntity
 * methods rebuild values from a cursor starting at a given column offset. The Properties ordinals,
 * the column order in CREATE TABLE, the bind positions and the cursor offsets must stay aligned,
 * or values land in the wrong columns. Standards for one check item are loaded through a single
 * lazily built query that every caller shares.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CHECK_STANDARD".
*/
public class CheckStandardDao extends AbstractDao<CheckStandard, Long> {

    public static final String TABLENAME = "CHECK_STANDARD";

/**
 * Properties of entity CheckStandard, mapped to the columns of table "CHECK_STANDARD".
 */
public static class Properties {
    /**
     * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
     * ordinal equals the cursor offset and the position in CREATE TABLE, and the bind position is
     * the ordinal plus one.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    /**
     * Primitive long here, so the column is NOT NULL, it is always bound, and it is read without a
     * null check.
     */
    public final static Property Team_id = new Property(1, long.class, "team_id", false, "TEAM_ID");
    public final static Property Check_item_id = new Property(2, Long.class, "check_item_id", false, "CHECK_ITEM_ID");
    /**
     * String, but the column is NOT NULL, so bindValues binds it with no null check and callers
     * must set a name before inserting.
     */
    public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    public final static Property Standard = new Property(4, String.class, "standard", false, "STANDARD");
    public final static Property Common_issues = new Property(5, String.class, "common_issues", false, "COMMON_ISSUES");
    public final static Property Is_qr_key_point = new Property(6, Integer.class, "is_qr_key_point", false, "IS_QR_KEY_POINT");
    public final static Property Scores_a = new Property(7, Integer.class, "scores_a", false, "SCORES_A");
    public final static Property Scores_b = new Property(8, Integer.class, "scores_b", false, "SCORES_B");
    public final static Property Scores_c = new Property(9, Integer.class, "scores_c", false, "SCORES_C");
    public final static Property Updated = new Property(10, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(11, Long.class, "deleted", false, "DELETED");
}

    /**
     * Built on the first call of _queryCheckItem_CheckStandards while holding the lock on this
     * DAO, then reused by every later call.
     */
    private Query<CheckStandard> checkItem_CheckStandardsQuery;

    public CheckStandardDao(DaoConfig config) {
        super(config);
    }

    public CheckStandardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // against a schema that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY makes ID the SQLite rowid, so an insert that leaves it unbound
        // gets an id from SQLite, which updateKeyAfterInsert then writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_STANDARD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 1: team_id
                "\"CHECK_ITEM_ID\" INTEGER," + // 2: check_item_id
                "\"NAME\" TEXT NOT NULL ," + // 3: name
                "\"STANDARD\" TEXT," + // 4: standard
                "\"COMMON_ISSUES\" TEXT," + // 5: common_issues
                "\"IS_QR_KEY_POINT\" INTEGER," + // 6: is_qr_key_point
                "\"SCORES_A\" INTEGER," + // 7: scores_a
                "\"SCORES_B\" INTEGER," + // 8: scores_b
                "\"SCORES_C\" INTEGER," + // 9: scores_c
                "\"UPDATED\" INTEGER," + // 10: updated
                "\"DELETED\" INTEGER);"); // 11: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_STANDARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckStandard entity) {
        // Cleared first because statements are reused and null fields are skipped below; a skipped
        // parameter is then NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Positions are 1-based: id, at ordinal 0, binds to position 1, and deleted, at
            // ordinal 11, binds to position 12.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeam_id());
 
        Long check_item_id = entity.getCheck_item_id();
        if (check_item_id != null) {
            stmt.bindLong(3, check_item_id);
        }
        stmt.bindString(4, entity.getName());
 
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(5, standard);
        }
 
        String common_issues = entity.getCommon_issues();
        if (common_issues != null) {
            stmt.bindString(6, common_issues);
        }
 
        // Integer fields are widened and bound with bindLong, since SQLite stores them as INTEGER.
        Integer is_qr_key_point = entity.getIs_qr_key_point();
        if (is_qr_key_point != null) {
            stmt.bindLong(7, is_qr_key_point);
        }
 
        Integer scores_a = entity.getScores_a();
        if (scores_a != null) {
            stmt.bindLong(8, scores_a);
        }
 
        Integer scores_b = entity.getScores_b();
        if (scores_b != null) {
            stmt.bindLong(9, scores_b);
        }
 
        Integer scores_c = entity.getScores_c();
        if (scores_c != null) {
            stmt.bindLong(10, scores_c);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(11, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(12, deleted);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckStandard entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two methods must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeam_id());
 
        Long check_item_id = entity.getCheck_item_id();
        if (check_item_id != null) {
            stmt.bindLong(3, check_item_id);
        }
        stmt.bindString(4, entity.getName());
 
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(5, standard);
        }
 
        String common_issues = entity.getCommon_issues();
        if (common_issues != null) {
            stmt.bindString(6, common_issues);
        }
 
        Integer is_qr_key_point = entity.getIs_qr_key_point();
        if (is_qr_key_point != null) {
            stmt.bindLong(7, is_qr_key_point);
        }
 
        Integer scores_a = entity.getScores_a();
        if (scores_a != null) {
            stmt.bindLong(8, scores_a);
        }
 
        Integer scores_b = entity.getScores_b();
        if (scores_b != null) {
            stmt.bindLong(9, scores_b);
        }
 
        Integer scores_c = entity.getScores_c();
        if (scores_c != null) {
            stmt.bindLong(10, scores_c);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(11, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(12, deleted);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, and it reads as null when ID is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckStandard readEntity(Cursor cursor, int offset) {
        // Offset lets the same reader work on cursors where these columns start later; with offset
        // 5, id is read from column 5 and deleted from column 16. team_id and name are read
        // without isNull checks because their columns are NOT NULL.
        CheckStandard entity = new CheckStandard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // team_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // check_item_id
            cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // standard
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // common_issues
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // is_qr_key_point
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // scores_a
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // scores_b
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // scores_c
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // updated
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckStandard entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the reader
        // that creates a new instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeam_id(cursor.getLong(offset + 1));
        entity.setCheck_item_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setStandard(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommon_issues(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_qr_key_point(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setScores_a(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setScores_b(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setScores_c(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUpdated(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDeleted(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckStandard entity, long rowId) {
        // Because ID is the rowid, the rowid from the insert becomes the entity's id in place.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckStandard entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckStandard entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "checkStandards" to-many relationship of CheckItem. */
    public List<CheckStandard> _queryCheckItem_CheckStandards(Long check_item_id) {
        // Locking on the DAO stops two threads from building the shared query at the same time.
        synchronized (this) {
            if (checkItem_CheckStandardsQuery == null) {
                QueryBuilder<CheckStandard> queryBuilder = queryBuilder();
                // the null value is a placeholder; parameter 0 is set on each call
                queryBuilder.where(CheckStandardDao.Properties.Check_item_id.eq((Object)null));
                checkItem_CheckStandardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so parameters set on different threads
        // do not overwrite one another.
        Query<CheckStandard> query = checkItem_CheckStandardsQuery.forCurrentThread();
        // Parameter 0 is the placeholder from the eq condition; a null check_item_id compares
        // CHECK_ITEM_ID to NULL, which SQL never treats as true, so the list comes back empty.
        query.setParameter(0, check_item_id);
        return query.list();
    }

}
