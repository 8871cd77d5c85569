/*
 * Maps RelationUserGroup objects to and from the keyless RELATION_USER_GROUP table through
 * greenDAO's AbstractDao, which calls the methods here rather than application code. createTable
 * and dropTable manage the table. The two bindValues overloads copy an entity's four nullable Long
 * fields into a write statement, and the readEntity overloads copy a cursor row back. The key type
 * is Void and each key method reports no key, so greenDAO holds no identity for these rows and
 * they can only be found by querying the Properties columns. Column order must agree across
 * createTable, Properties, the bind indexes and the cursor offsets.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class RelationUserGroupDao extends AbstractDao<RelationUserGroup, Void> {

    public static final String TABLENAME = "RELATION_USER_GROUP";

/**
 * Properties of entity RelationUserGroup.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * Each Property's first argument is the column's 0-based position, the same number readEntity
     * adds to offset; the false flag marks none of these columns as a primary key.
     */
    public final static Property User_id = new Property(0, Long.class, "user_id", false, "USER_ID");
    public final static Property Project_id = new Property(1, Long.class, "project_id", false, "PROJECT_ID");
    public final static Property Group_id = new Property(2, Long.class, "group_id", false, "GROUP_ID");
    public final static Property Team_id = new Property(3, Long.class, "team_id", false, "TEAM_ID");
}

    public RelationUserGroupDao(org.greenrobot.greendao.internal.DaoConfig daoConfig) {
        super(daoConfig);
    }

    public RelationUserGroupDao(org.greenrobot.greendao.internal.DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has PRIMARY KEY or NOT NULL, so duplicate rows and rows with every column NULL
        // are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_USER_GROUP\" (" + //
                "\"USER_ID\" INTEGER," + // 0: user_id
                "\"PROJECT_ID\" INTEGER," + // 1: project_id
                "\"GROUP_ID\" INTEGER," + // 2: group_id
                "\"TEAM_ID\" INTEGER);"); // 3: team_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_USER_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationUserGroup entity) {
        // Statements are reused across entities; clearing first resets every parameter to NULL, so
        // a field that is null here is stored as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            // Statement parameters are 1-based while cursor positions are 0-based, so user_id at
            // position 0 binds to index 1.
            stmt.bindLong(1, user_id.longValue());
        }
 
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(2, project_id.longValue());
        }
 
        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(3, group_id.longValue());
        }
 
        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindLong(4, team_id.longValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationUserGroup entity) {
        // Android SQLiteStatement twin of the overload above, binding the same fields to the same
        // indexes; the two must be changed together.
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(2, project_id);
        }
 
        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(3, group_id);
        }
 
        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindLong(4, team_id);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is returned for every row.
        return null;
    }    

    @Override
    public RelationUserGroup readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor: 0 for a plain select, while if
        // three other columns came first it would be 3, putting user_id at position 3 and team_id
        // at 6. A NULL column yields a null Long rather than 0.
        RelationUserGroup entity = new RelationUserGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // project_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // group_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // team_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RelationUserGroup entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column positions
        // as the overload above.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroup_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTeam_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(RelationUserGroup entity, long rowId) {
        // The rowId SQLite produced is discarded because the entity has no field to hold a key.
        return null;
    }
    
    @Override
    public Void getKey(RelationUserGroup entity) {
        return null;
    }

    @Override
    public boolean hasKey(RelationUserGroup entity) {
        // Always false, so greenDAO treats every instance as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
