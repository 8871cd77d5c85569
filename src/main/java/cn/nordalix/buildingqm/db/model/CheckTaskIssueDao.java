/*
 * Maps CheckTaskIssue objects to rows of the CHECK_TASK_ISSUE SQLite table on top of greenDAO's
 * AbstractDao, with a Long primary key. The static createTable and dropTable methods manage the
 * table and its two indexes. The base class calls bindValues to copy an entity into an insert or
 * update statement, readEntity and readKey to build or refresh entities from query cursors, and
 * updateKeyAfterInsert to store the generated key. All of these share one column order: a column's
 * Properties ordinal is its position in the CREATE TABLE list and its cursor offset from the row
 * start, and is one less than its statement parameter index. Entities loaded through this DAO are
 * handed the DaoSession it was built with.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CHECK_TASK_ISSUE".
*/
public class CheckTaskIssueDao extends AbstractDao<CheckTaskIssue, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable; changing one without the
     * others would point queries at a different table.
     */
    public static final String TABLENAME = "CHECK_TASK_ISSUE";

/**
 * Properties of entity CheckTaskIssue.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, entity field name, primary-key flag and
         * column name; only Id is flagged as primary key and it maps to the "_id" column rather
         * than an upper-cased name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed with primitives (long, int, boolean) correspond to the NOT NULL columns
         * in createTable and are read from the cursor without a null check, while boxed types map
         * to nullable columns.
         */
        public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
        public final static Property Sender_id = new Property(2, Long.class, "sender_id", false, "SENDER_ID");
        public final static Property Repairer_id = new Property(3, Long.class, "repairer_id", false, "REPAIRER_ID");
        public final static Property Task_id = new Property(4, long.class, "task_id", false, "TASK_ID");
        public final static Property Area_id = new Property(5, Long.class, "area_id", false, "AREA_ID");
        public final static Property Category_id = new Property(6, long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Check_item_id = new Property(7, Long.class, "check_item_id", false, "CHECK_ITEM_ID");
        public final static Property Check_standard_id = new Property(8, Long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
        public final static Property Drawing_md5 = new Property(9, String.class, "drawing_md5", false, "DRAWING_MD5");
        public final static Property Pos_x = new Property(10, Integer.class, "pos_x", false, "POS_X");
        public final static Property Pos_y = new Property(11, Integer.class, "pos_y", false, "POS_Y");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(13, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property Condition = new Property(15, Integer.class, "condition", false, "CONDITION");
        public final static Property Updated = new Property(16, Long.class, "updated", false, "UPDATED");
        public final static Property Deleted = new Property(17, Long.class, "deleted", false, "DELETED");
        public final static Property Plan_end_on = new Property(18, Long.class, "plan_end_on", false, "PLAN_END_ON");
        public final static Property End_on = new Property(19, Long.class, "end_on", false, "END_ON");
        public final static Property Content = new Property(20, String.class, "content", false, "CONTENT");
        public final static Property Client_create_at = new Property(21, Long.class, "client_create_at", false, "CLIENT_CREATE_AT");
        public final static Property Upload_flag = new Property(22, int.class, "upload_flag", false, "UPLOAD_FLAG");
        /**
         * Declared boolean but stored as an INTEGER column holding 1 or 0, converted in bindValues
         * and readEntity.
         */
        public final static Property Sync_flag = new Property(23, boolean.class, "sync_flag", false, "SYNC_FLAG");
        public final static Property Issue_reason = new Property(24, Long.class, "issue_reason", false, "ISSUE_REASON");
        public final static Property Issue_reason_detail = new Property(25, String.class, "issue_reason_detail", false, "ISSUE_REASON_DETAIL");
        public final static Property Issue_suggest = new Property(26, String.class, "issue_suggest", false, "ISSUE_SUGGEST");
        public final static Property Potential_risk = new Property(27, String.class, "potential_risk", false, "POTENTIAL_RISK");
        public final static Property Preventive_action_detail = new Property(28, String.class, "preventive_action_detail", false, "PREVENTIVE_ACTION_DETAIL");
}

    /**
     * Stays null when the DAO is built with the single-argument constructor, in which case
     * attachEntity hands null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession unset, so entities attached through this instance receive a null session.
     */
    public CheckTaskIssueDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session as well as passing it to the base class, because
     * attachEntity needs it.
     */
    public CheckTaskIssueDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space lets the prefix be concatenated straight into the SQL; with an empty
        // prefix the statements fail if the table or indexes already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used everywhere else in this class; inserting a
        // column in the middle would require shifting every bind index and cursor offset after it.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_TASK_ISSUE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: project_id
                "\"SENDER_ID\" INTEGER," + // 2: sender_id
                "\"REPAIRER_ID\" INTEGER," + // 3: repairer_id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 4: task_id
                "\"AREA_ID\" INTEGER," + // 5: area_id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 6: category_id
                "\"CHECK_ITEM_ID\" INTEGER," + // 7: check_item_id
                "\"CHECK_STANDARD_ID\" INTEGER," + // 8: check_standard_id
                "\"DRAWING_MD5\" TEXT," + // 9: drawing_md5
                "\"POS_X\" INTEGER," + // 10: pos_x
                "\"POS_Y\" INTEGER," + // 11: pos_y
                "\"TITLE\" TEXT," + // 12: title
                "\"TYPE\" INTEGER NOT NULL ," + // 13: type
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"CONDITION\" INTEGER," + // 15: condition
                "\"UPDATED\" INTEGER," + // 16: updated
                "\"DELETED\" INTEGER," + // 17: deleted
                "\"PLAN_END_ON\" INTEGER," + // 18: plan_end_on
                "\"END_ON\" INTEGER," + // 19: end_on
                "\"CONTENT\" TEXT," + // 20: content
                "\"CLIENT_CREATE_AT\" INTEGER," + // 21: client_create_at
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," + // 22: upload_flag
                "\"SYNC_FLAG\" INTEGER NOT NULL ," + // 23: sync_flag
                "\"ISSUE_REASON\" INTEGER," + // 24: issue_reason
                "\"ISSUE_REASON_DETAIL\" TEXT," + // 25: issue_reason_detail
                "\"ISSUE_SUGGEST\" TEXT," + // 26: issue_suggest
                "\"POTENTIAL_RISK\" TEXT," + // 27: potential_risk
                "\"PREVENTIVE_ACTION_DETAIL\" TEXT);"); // 28: preventive_action_detail
        // The same IF NOT EXISTS prefix is applied to both index statements, so calling
        // createTable twice with ifNotExists true succeeds even though the indexes already exist.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CHECK_TASK_ISSUE_TASK_ID ON CHECK_TASK_ISSUE" +
                " (\"TASK_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CHECK_TASK_ISSUE_AREA_ID ON CHECK_TASK_ISSUE" +
                " (\"AREA_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Only the table is dropped explicitly; SQLite removes a table's indexes together with the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_TASK_ISSUE\"";
        db.execSQL(sql);
    }

    /**
     * SQL parameters are 1-based, so each value goes to its ordinal plus one; for example title,
     * ordinal 12, is bound at index 13. clearBindings runs first because a nullable field that is
     * null is simply not bound, and without clearing it would keep the previous entity's value
     * instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckTaskIssue entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next rowid to this
        // INTEGER PRIMARY KEY column, which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive-typed fields are bound unconditionally since they can never be null and their
        // columns are NOT NULL.
        stmt.bindLong(2, entity.getProject_id());
 
        Long sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindLong(3, sender_id);
        }
 
        Long repairer_id = entity.getRepairer_id();
        if (repairer_id != null) {
            stmt.bindLong(4, repairer_id);
        }
        stmt.bindLong(5, entity.getTask_id());
 
        Long area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindLong(6, area_id);
        }
        stmt.bindLong(7, entity.getCategory_id());
 
        Long check_item_id = entity.getCheck_item_id();
        if (check_item_id != null) {
            stmt.bindLong(8, check_item_id);
        }
 
        Long check_standard_id = entity.getCheck_standard_id();
        if (check_standard_id != null) {
            stmt.bindLong(9, check_standard_id);
        }
 
        String drawing_md5 = entity.getDrawing_md5();
        if (drawing_md5 != null) {
            stmt.bindString(10, drawing_md5);
        }
 
        Integer pos_x = entity.getPos_x();
        if (pos_x != null) {
            // Integer values are widened to long because the statement has only a long binder for
            // integer columns.
            stmt.bindLong(11, pos_x);
        }
 
        Integer pos_y = entity.getPos_y();
        if (pos_y != null) {
            stmt.bindLong(12, pos_y);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindLong(14, entity.getType());
        stmt.bindLong(15, entity.getStatus());
 
        Integer condition = entity.getCondition();
        if (condition != null) {
            stmt.bindLong(16, condition);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(17, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(18, deleted);
        }
 
        Long plan_end_on = entity.getPlan_end_on();
        if (plan_end_on != null) {
            stmt.bindLong(19, plan_end_on);
        }
 
        Long end_on = entity.getEnd_on();
        if (end_on != null) {
            stmt.bindLong(20, end_on);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(21, content);
        }
 
        Long client_create_at = entity.getClient_create_at();
        if (client_create_at != null) {
            stmt.bindLong(22, client_create_at);
        }
        stmt.bindLong(23, entity.getUpload_flag());
        // True is written as 1 and false as 0; readEntity treats any nonzero stored value as true.
        stmt.bindLong(24, entity.getSync_flag() ? 1L: 0L);
 
        Long issue_reason = entity.getIssue_reason();
        if (issue_reason != null) {
            stmt.bindLong(25, issue_reason);
        }
 
        String issue_reason_detail = entity.getIssue_reason_detail();
        if (issue_reason_detail != null) {
            stmt.bindString(26, issue_reason_detail);
        }
 
        String issue_suggest = entity.getIssue_suggest();
        if (issue_suggest != null) {
            stmt.bindString(27, issue_suggest);
        }
 
        String potential_risk = entity.getPotential_risk();
        if (potential_risk != null) {
            stmt.bindString(28, potential_risk);
        }
 
        String preventive_action_detail = entity.getPreventive_action_detail();
        if (preventive_action_detail != null) {
            stmt.bindString(29, preventive_action_detail);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for the platform SQLiteStatement type;
     * any change to columns or indexes has to be made identically in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckTaskIssue entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProject_id());
 
        Long sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindLong(3, sender_id);
        }
 
        Long repairer_id = entity.getRepairer_id();
        if (repairer_id != null) {
            stmt.bindLong(4, repairer_id);
        }
        stmt.bindLong(5, entity.getTask_id());
 
        Long area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindLong(6, area_id);
        }
        stmt.bindLong(7, entity.getCategory_id());
 
        Long check_item_id = entity.getCheck_item_id();
        if (check_item_id != null) {
            stmt.bindLong(8, check_item_id);
        }
 
        Long check_standard_id = entity.getCheck_standard_id();
        if (check_standard_id != null) {
            stmt.bindLong(9, check_standard_id);
        }
 
        String drawing_md5 = entity.getDrawing_md5();
        if (drawing_md5 != null) {
            stmt.bindString(10, drawing_md5);
        }
 
        Integer pos_x = entity.getPos_x();
        if (pos_x != null) {
            stmt.bindLong(11, pos_x);
        }
 
        Integer pos_y = entity.getPos_y();
        if (pos_y != null) {
            stmt.bindLong(12, pos_y);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindLong(14, entity.getType());
        stmt.bindLong(15, entity.getStatus());
 
        Integer condition = entity.getCondition();
        if (condition != null) {
            stmt.bindLong(16, condition);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(17, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(18, deleted);
        }
 
        Long plan_end_on = entity.getPlan_end_on();
        if (plan_end_on != null) {
            stmt.bindLong(19, plan_end_on);
        }
 
        Long end_on = entity.getEnd_on();
        if (end_on != null) {
            stmt.bindLong(20, end_on);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(21, content);
        }
 
        Long client_create_at = entity.getClient_create_at();
        if (client_create_at != null) {
            stmt.bindLong(22, client_create_at);
        }
        stmt.bindLong(23, entity.getUpload_flag());
        stmt.bindLong(24, entity.getSync_flag() ? 1L: 0L);
 
        Long issue_reason = entity.getIssue_reason();
        if (issue_reason != null) {
            stmt.bindLong(25, issue_reason);
        }
 
        String issue_reason_detail = entity.getIssue_reason_detail();
        if (issue_reason_detail != null) {
            stmt.bindString(26, issue_reason_detail);
        }
 
        String issue_suggest = entity.getIssue_suggest();
        if (issue_suggest != null) {
            stmt.bindString(27, issue_suggest);
        }
 
        String potential_risk = entity.getPotential_risk();
        if (potential_risk != null) {
            stmt.bindString(28, potential_risk);
        }
 
        String preventive_action_detail = entity.getPreventive_action_detail();
        if (preventive_action_detail != null) {
            stmt.bindString(29, preventive_action_detail);
        }
    }

    /**
     * Runs the base class's attach handling first, then gives the entity this DAO's session (null
     * when built without one).
     */
    @Override
    protected final void attachEntity(CheckTaskIssue entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the first column of the entity's block in the row, so it is read at offset plus
     * zero; offset lets the same code read entities whose columns do not start at position 0 of
     * the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckTaskIssue readEntity(Cursor cursor, int offset) {
        // Reads the column for each ordinal at offset plus that ordinal, passing arguments in the
        // constructor's order; nullable columns are checked with isNull and become null, NOT NULL
        // columns are read directly, and sync_flag is true for any nonzero stored value.
        CheckTaskIssue entity = new CheckTaskIssue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // project_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sender_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // repairer_id
            cursor.getLong(offset + 4), // task_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // area_id
            cursor.getLong(offset + 6), // category_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // check_item_id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // check_standard_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // drawing_md5
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // pos_x
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // pos_y
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.getInt(offset + 13), // type
            cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // condition
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // updated
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // deleted
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // plan_end_on
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // end_on
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // content
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // client_create_at
            cursor.getInt(offset + 22), // upload_flag
            cursor.getShort(offset + 23) != 0, // sync_flag
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // issue_reason
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // issue_reason_detail
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // issue_suggest
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // potential_risk
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // preventive_action_detail
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place with the same offsets as the constructing overload;
     * every field is overwritten, so a NULL column clears a value the entity previously held.
     */
    @Override
    public void readEntity(Cursor cursor, CheckTaskIssue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.getLong(offset + 1));
        entity.setSender_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRepairer_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTask_id(cursor.getLong(offset + 4));
        entity.setArea_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCategory_id(cursor.getLong(offset + 6));
        entity.setCheck_item_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCheck_standard_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDrawing_md5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPos_x(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPos_y(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setCondition(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUpdated(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setDeleted(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setPlan_end_on(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setEnd_on(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setContent(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setClient_create_at(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setUpload_flag(cursor.getInt(offset + 22));
        entity.setSync_flag(cursor.getShort(offset + 23) != 0);
        entity.setIssue_reason(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setIssue_reason_detail(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIssue_suggest(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPotential_risk(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPreventive_action_detail(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /**
     * Because "_id" is declared INTEGER PRIMARY KEY it is the row's rowid, so the rowid returned
     * by the insert is the key itself; for example, inserting with a null id into a table whose
     * largest rowid is 6 normally yields 7, which is stored as the entity's id and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(CheckTaskIssue entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted with a null id.
     */
    @Override
    public Long getKey(CheckTaskIssue entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, the entity is dereferenced directly, so callers must pass a non-null entity;
     * the result is true once an id is set, for example after updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(CheckTaskIssue entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class perform update and refresh operations on this entity
     * type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
