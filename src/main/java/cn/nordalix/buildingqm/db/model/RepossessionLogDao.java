/*
 * Maps RepossessionLog beans to the 24-column REPOSSESSION_LOG table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues copies a bean's fields into
 * an insert or update statement, and the two readEntity methods turn a cursor row back into a new
 * or an existing bean. All of these rely on one column order, fixed by the Properties ordinals, so
 * property ordinal n is bind index n + 1 and cursor column offset + n. Only _id is the key: SQLite
 * assigns it on insert, and updateKeyAfterInsert copies it back into the bean.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REPOSSESSION_LOG". Local changes to a house handover, kept until uploaded.
 */
public class RepossessionLogDao extends AbstractDao<RepossessionLog, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable; changing one without the others
     * makes them disagree.
     */
    public static final String TABLENAME = "REPOSSESSION_LOG";

    /** Ordinals follow the column order of createTable and the cursor offsets. */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. Only Id is marked as the key, and its column is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Repossession_id = new Property(1, Long.class, "repossession_id", false, "REPOSSESSION_ID");
        public final static Property Project_id = new Property(2, Long.class, "project_id", false, "PROJECT_ID");
        public final static Property Task_id = new Property(3, Long.class, "task_id", false, "TASK_ID");
        public final static Property Area_id = new Property(4, Long.class, "area_id", false, "AREA_ID");
        public final static Property Area_path_and_id = new Property(5, String.class, "area_path_and_id", false, "AREA_PATH_AND_ID");
        public final static Property Report_type = new Property(6, Integer.class, "report_type", false, "REPORT_TYPE");
        /**
         * Has_take_key is a Boolean field kept in an INTEGER column as 1 or 0, with NULL when it
         * is unset.
         */
        public final static Property Has_take_key = new Property(7, Boolean.class, "has_take_key", false, "HAS_TAKE_KEY");
        public final static Property Trust_key_count = new Property(8, Integer.class, "trust_key_count", false, "TRUST_KEY_COUNT");
        public final static Property Key_client_update_at = new Property(9, Long.class, "key_client_update_at", false, "KEY_CLIENT_UPDATE_AT");
        /**
         * The md5 list fields are plain String columns; this DAO stores their text as given and
         * never splits or parses it.
         */
        public final static Property Accompany_sign_md5_list = new Property(10, String.class, "accompany_sign_md5_list", false, "ACCOMPANY_SIGN_MD5_LIST");
        public final static Property Accompany_sign_client_update_at = new Property(11, Long.class, "accompany_sign_client_update_at", false, "ACCOMPANY_SIGN_CLIENT_UPDATE_AT");
        public final static Property Sign_status = new Property(12, Integer.class, "sign_status", false, "SIGN_STATUS");
        public final static Property Sign_comment = new Property(13, String.class, "sign_comment", false, "SIGN_COMMENT");
        public final static Property Sign_md5_list = new Property(14, String.class, "sign_md5_list", false, "SIGN_MD5_LIST");
        public final static Property Sign_client_update_at = new Property(15, Long.class, "sign_client_update_at", false, "SIGN_CLIENT_UPDATE_AT");
        public final static Property Repair_status = new Property(16, Integer.class, "repair_status", false, "REPAIR_STATUS");
        public final static Property Repair_sign_md5_list = new Property(17, String.class, "repair_sign_md5_list", false, "REPAIR_SIGN_MD5_LIST");
        public final static Property Repair_client_update_at = new Property(18, Long.class, "repair_client_update_at", false, "REPAIR_CLIENT_UPDATE_AT");
        public final static Property Remark = new Property(19, String.class, "remark", false, "REMARK");
        public final static Property Expect_date = new Property(20, Long.class, "expect_date", false, "EXPECT_DATE");
        public final static Property Repossession_status = new Property(21, Integer.class, "repossession_status", false, "REPOSSESSION_STATUS");
        public final static Property Status_client_update_at = new Property(22, Long.class, "status_client_update_at", false, "STATUS_CLIENT_UPDATE_AT");
        /**
         * Upload_flag is the only primitive property (int.class), so it has no null state and its
         * column is declared NOT NULL.
         */
        public final static Property Upload_flag = new Property(23, int.class, "upload_flag", false, "UPLOAD_FLAG");
    }

    /**
     * Takes the table configuration only; the constructor below also passes the owning DaoSession
     * to AbstractDao.
     */
    public RepossessionLogDao(DaoConfig config) {
        super(config);
    }

    public RepossessionLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Must run before any insert or query on this table. Column types follow the Java types: Long,
     * Integer and Boolean become INTEGER, and String becomes TEXT.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists, so pass true
        // where the schema may already be present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // readEntity expects a full-row query to return columns in this order, so a new column
        // must be appended here and at the same ordinal in Properties, bindValues and both
        // readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"REPOSSESSION_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"REPOSSESSION_ID\" INTEGER," + // 1: repossession_id
                "\"PROJECT_ID\" INTEGER," + // 2: project_id
                "\"TASK_ID\" INTEGER," + // 3: task_id
                "\"AREA_ID\" INTEGER," + // 4: area_id
                "\"AREA_PATH_AND_ID\" TEXT," + // 5: area_path_and_id
                "\"REPORT_TYPE\" INTEGER," + // 6: report_type
                "\"HAS_TAKE_KEY\" INTEGER," + // 7: has_take_key
                "\"TRUST_KEY_COUNT\" INTEGER," + // 8: trust_key_count
                "\"KEY_CLIENT_UPDATE_AT\" INTEGER," + // 9: key_client_update_at
                "\"ACCOMPANY_SIGN_MD5_LIST\" TEXT," + // 10: accompany_sign_md5_list
                "\"ACCOMPANY_SIGN_CLIENT_UPDATE_AT\" INTEGER," + // 11: accompany_sign_client_update_at
                "\"SIGN_STATUS\" INTEGER," + // 12: sign_status
                "\"SIGN_COMMENT\" TEXT," + // 13: sign_comment
                "\"SIGN_MD5_LIST\" TEXT," + // 14: sign_md5_list
                "\"SIGN_CLIENT_UPDATE_AT\" INTEGER," + // 15: sign_client_update_at
                "\"REPAIR_STATUS\" INTEGER," + // 16: repair_status
                "\"REPAIR_SIGN_MD5_LIST\" TEXT," + // 17: repair_sign_md5_list
                "\"REPAIR_CLIENT_UPDATE_AT\" INTEGER," + // 18: repair_client_update_at
                "\"REMARK\" TEXT," + // 19: remark
                "\"EXPECT_DATE\" INTEGER," + // 20: expect_date
                "\"REPOSSESSION_STATUS\" INTEGER," + // 21: repossession_status
                "\"STATUS_CLIENT_UPDATE_AT\" INTEGER," + // 22: status_client_update_at
                "\"UPLOAD_FLAG\" INTEGER NOT NULL);"); // 23: upload_flag
    }

    /**
     * Removes the table together with all its rows; without IF EXISTS, dropping a table that is
     * absent fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPOSSESSION_LOG\"");
    }

    /**
     * Fills a prepared insert or update statement from the bean. Bind indexes are 1-based, so the
     * field at ordinal n goes to index n + 1; for example, trust_key_count at ordinal 8 binds at
     * index 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RepossessionLog entity) {
        // The statement is reused for many entities. Clearing it first leaves a null field
        // unbound, so it is written as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite assigns a new rowid to the INTEGER
        // PRIMARY KEY column _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long repossession_id = entity.getRepossession_id();
        if (repossession_id != null) {
            stmt.bindLong(2, repossession_id);
        }
        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(3, project_id);
        }
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(4, task_id);
        }
        Long area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindLong(5, area_id);
        }
        String area_path_and_id = entity.getArea_path_and_id();
        if (area_path_and_id != null) {
            stmt.bindString(6, area_path_and_id);
        }
        Integer report_type = entity.getReport_type();
        if (report_type != null) {
            // Integer values widen to long for bindLong, and readEntity reads them back with
            // getInt, so the value survives the round trip.
            stmt.bindLong(7, report_type);
        }
        Boolean has_take_key = entity.getHas_take_key();
        if (has_take_key != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(8, has_take_key ? 1L : 0L);
        }
        Integer trust_key_count = entity.getTrust_key_count();
        if (trust_key_count != null) {
            stmt.bindLong(9, trust_key_count);
        }
        Long key_client_update_at = entity.getKey_client_update_at();
        if (key_client_update_at != null) {
            stmt.bindLong(10, key_client_update_at);
        }
        String accompany_sign_md5_list = entity.getAccompany_sign_md5_list();
        if (accompany_sign_md5_list != null) {
            stmt.bindString(11, accompany_sign_md5_list);
        }
        Long accompany_sign_client_update_at = entity.getAccompany_sign_client_update_at();
        if (accompany_sign_client_update_at != null) {
            stmt.bindLong(12, accompany_sign_client_update_at);
        }
        Integer sign_status = entity.getSign_status();
        if (sign_status != null) {
            stmt.bindLong(13, sign_status);
        }
        String sign_comment = entity.getSign_comment();
        if (sign_comment != null) {
            stmt.bindString(14, sign_comment);
        }
        String sign_md5_list = entity.getSign_md5_list();
        if (sign_md5_list != null) {
            stmt.bindString(15, sign_md5_list);
        }
        Long sign_client_update_at = entity.getSign_client_update_at();
        if (sign_client_update_at != null) {
            stmt.bindLong(16, sign_client_update_at);
        }
        Integer repair_status = entity.getRepair_status();
        if (repair_status != null) {
            stmt.bindLong(17, repair_status);
        }
        String repair_sign_md5_list = entity.getRepair_sign_md5_list();
        if (repair_sign_md5_list != null) {
            stmt.bindString(18, repair_sign_md5_list);
        }
        Long repair_client_update_at = entity.getRepair_client_update_at();
        if (repair_client_update_at != null) {
            stmt.bindLong(19, repair_client_update_at);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
        Long expect_date = entity.getExpect_date();
        if (expect_date != null) {
            stmt.bindLong(21, expect_date);
        }
        Integer repossession_status = entity.getRepossession_status();
        if (repossession_status != null) {
            stmt.bindLong(22, repossession_status);
        }
        Long status_client_update_at = entity.getStatus_client_update_at();
        if (status_client_update_at != null) {
            stmt.bindLong(23, status_client_update_at);
        }
        // upload_flag is an int, so it is always bound and never skipped, which keeps the NOT NULL
        // column satisfied.
        stmt.bindLong(24, entity.getUpload_flag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RepossessionLog entity) {
        // Wraps the Android SQLiteStatement as greenDAO's DatabaseStatement so that both overloads
        // share the binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id yields null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RepossessionLog readEntity(Cursor cursor, int offset) {
        // Builds a new bean from cursor columns offset through offset + 23, in ordinal order,
        // through RepossessionLog's 24-argument constructor. Each nullable column is checked with
        // isNull first, because getLong and getInt return primitives that cannot carry NULL.
        // has_take_key reads 1 as true, 0 as false and NULL as null. upload_flag is read without a
        // check because its column is NOT NULL.
        return new RepossessionLog(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0,
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22),
                cursor.getInt(offset + 23));
    }

    /**
     * Refreshes an existing bean in place from the same columns and with the same null checks, for
     * callers that reuse an instance instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, RepossessionLog entity, int offset) {
        // Every field is overwritten, including the id, so the bean ends up matching the row
        // exactly; nothing is merged with its earlier values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRepossession_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProject_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTask_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setArea_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setArea_path_and_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReport_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setHas_take_key(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setTrust_key_count(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setKey_client_update_at(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAccompany_sign_md5_list(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccompany_sign_client_update_at(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setSign_status(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSign_comment(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSign_md5_list(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSign_client_update_at(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setRepair_status(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRepair_sign_md5_list(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRepair_client_update_at(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setExpect_date(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setRepossession_status(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setStatus_client_update_at(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        // Column 23 is NOT NULL, so it is read straight into the int setter.
        entity.setUpload_flag(cursor.getInt(offset + 23));
    }

    /**
     * Called after an insert with the row id SQLite returned. Because _id is declared INTEGER
     * PRIMARY KEY, that row id is the _id value, so it becomes both the bean's id and the DAO's
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RepossessionLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RepossessionLog entity) {
        // Tolerates null: a null entity, or one whose id is still null, gives null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RepossessionLog entity) {
        // Calls getId on entity directly, so a null entity throws NullPointerException, unlike
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which tells AbstractDao it may write into the bean after creation, such as
        // setting the key after an insert.
        return true;
    }

}
