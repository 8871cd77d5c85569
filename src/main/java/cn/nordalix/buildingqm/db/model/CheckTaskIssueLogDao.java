/*
 * Maps CheckTaskIssueLog objects to rows of the CHECK_TASK_ISSUE_LOG table for greenDAO, keyed by
 * a nullable Long id. createTable and dropTable manage the schema. The bindValues methods write an
 * entity into a prepared statement, the readEntity methods and readKey read it back from a cursor
 * starting at a column offset, and updateKeyAfterInsert stores the rowid that SQLite assigned.
 * Properties ordinals, bind positions and cursor offsets all follow one 13-column order, so adding
 * or moving a column means changing each of them together. A lazily built, cached query returns
 * every log row that carries a given issue id.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * DAO for table "CHECK_TASK_ISSUE_LOG".
*/
public class CheckTaskIssueLogDao extends AbstractDao<CheckTaskIssueLog, Long> {

    public static final String TABLENAME = "CHECK_TASK_ISSUE_LOG";

/**
 * Each Property records its ordinal, Java type, field name, whether it is the primary key, and its
 * column name. The ordinals 0 to 12 are the same numbers used as cursor offsets in readEntity, and
 * query conditions such as the issue-id lookup are built from these constants.
 */
public static class Properties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property Issue_id = new Property(1, Long.class, "issue_id", false, "ISSUE_ID");
    public static final Property Sender_id = new Property(2, Long.class, "sender_id", false, "SENDER_ID");
    public static final Property Desc = new Property(3, String.class, "desc", false, "DESC");
    public static final Property Status = new Property(4, Integer.class, "status", false, "STATUS");
    public static final Property PhotoPathList = new Property(5, String.class, "photoPathList", false, "PHOTO_PATH_LIST");
    public static final Property Attachment_md5_list = new Property(6, String.class, "attachment_md5_list", false, "ATTACHMENT_MD5_LIST");
    public static final Property Repairer_id = new Property(7, Long.class, "repairer_id", false, "REPAIRER_ID");
    public static final Property Plan_end_on = new Property(8, Long.class, "plan_end_on", false, "PLAN_END_ON");
    public static final Property Updated = new Property(9, Long.class, "updated", false, "UPDATED");
    public static final Property Deleted = new Property(10, Long.class, "deleted", false, "DELETED");
    public static final Property Client_create_at = new Property(11, Long.class, "client_create_at", false, "CLIENT_CREATE_AT");
    /**
     * Integer.TYPE makes this a primitive int field, in line with the NOT NULL column. That is why
     * it is bound without a null check and read without isNull.
     */
    public static final Property Upload_flag = new Property(12, Integer.TYPE, "upload_flag", false, "UPLOAD_FLAG");
}

    /**
     * Shared by every thread that calls _queryCheckTaskIssue_CheckTaskIssueLogs. It is built on
     * the first call and reused afterwards, with only its parameter changing.
     */
    private Query<CheckTaskIssueLog> checkTaskIssue_CheckTaskIssueLogsQuery;

    public CheckTaskIssueLogDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CheckTaskIssueLogDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the same "IF NOT EXISTS " prefix goes into both the table and the
        // index statement, so a second run on an existing database does nothing. With false,
        // either statement fails if its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here (0 to 12) must match the bind positions (column + 1), the readEntity
        // offsets and the numbers in CheckTaskIssueLogDao.Properties. "_id" is INTEGER PRIMARY
        // KEY, so it is SQLite's rowid and a row inserted without an id gets a new one.
        // UPLOAD_FLAG is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_TASK_ISSUE_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ISSUE_ID\" INTEGER," + // 1: issue_id
                "\"SENDER_ID\" INTEGER," + // 2: sender_id
                "\"DESC\" TEXT," + // 3: desc
                "\"STATUS\" INTEGER," + // 4: status
                "\"PHOTO_PATH_LIST\" TEXT," + // 5: photoPathList
                "\"ATTACHMENT_MD5_LIST\" TEXT," + // 6: attachment_md5_list
                "\"REPAIRER_ID\" INTEGER," + // 7: repairer_id
                "\"PLAN_END_ON\" INTEGER," + // 8: plan_end_on
                "\"UPDATED\" INTEGER," + // 9: updated
                "\"DELETED\" INTEGER," + // 10: deleted
                "\"CLIENT_CREATE_AT\" INTEGER," + // 11: client_create_at
                "\"UPLOAD_FLAG\" INTEGER NOT NULL );"); // 12: upload_flag
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CHECK_TASK_ISSUE_LOG_ISSUE_ID" +
                " ON CHECK_TASK_ISSUE_LOG" +
                " (\"ISSUE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // IF EXISTS lets the drop pass quietly when the table is absent. The ISSUE_ID index is not
        // dropped by name because SQLite removes a table's indexes along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_TASK_ISSUE_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckTaskIssueLog entity) {
        // A statement can be reused across entities. Clearing first means a null field leaves its
        // parameter NULL. Otherwise a desc of null after an entity with desc "x" would write "x"
        // again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks a new rowid for "_id".
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long issue_id = entity.getIssue_id();
        if (issue_id != null) {
            stmt.bindLong(2, issue_id);
        }
 
        Long sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindLong(3, sender_id);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        String photoPathList = entity.getPhotoPathList();
        if (photoPathList != null) {
            stmt.bindString(6, photoPathList);
        }
 
        String attachment_md5_list = entity.getAttachment_md5_list();
        if (attachment_md5_list != null) {
            stmt.bindString(7, attachment_md5_list);
        }
 
        Long repairer_id = entity.getRepairer_id();
        if (repairer_id != null) {
            stmt.bindLong(8, repairer_id);
        }
 
        Long plan_end_on = entity.getPlan_end_on();
        if (plan_end_on != null) {
            stmt.bindLong(9, plan_end_on);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(10, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted);
        }
 
        Long client_create_at = entity.getClient_create_at();
        if (client_create_at != null) {
            stmt.bindLong(12, client_create_at);
        }
        // upload_flag is a primitive and is always bound, so 0 is stored as 0 rather than NULL.
        stmt.bindLong(13, entity.getUpload_flag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckTaskIssueLog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long issue_id = entity.getIssue_id();
        if (issue_id != null) {
            stmt.bindLong(2, issue_id);
        }
 
        Long sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindLong(3, sender_id);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        String photoPathList = entity.getPhotoPathList();
        if (photoPathList != null) {
            stmt.bindString(6, photoPathList);
        }
 
        String attachment_md5_list = entity.getAttachment_md5_list();
        if (attachment_md5_list != null) {
            stmt.bindString(7, attachment_md5_list);
        }
 
        Long repairer_id = entity.getRepairer_id();
        if (repairer_id != null) {
            stmt.bindLong(8, repairer_id);
        }
 
        Long plan_end_on = entity.getPlan_end_on();
        if (plan_end_on != null) {
            stmt.bindLong(9, plan_end_on);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(10, updated);
        }
 
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted);
        }
 
        Long client_create_at = entity.getClient_create_at();
        if (client_create_at != null) {
            stmt.bindLong(12, client_create_at);
        }
        stmt.bindLong(13, entity.getUpload_flag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at the offset is read. A NULL there comes back as null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CheckTaskIssueLog readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in the row, as in a query that
        // selects other columns first. With offset 5, desc is read from cursor column 8 and
        // upload_flag from column 17. Arguments are passed in constructor order, which matches
        // column order.
        CheckTaskIssueLog entity = new CheckTaskIssueLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // issue_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sender_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photoPathList
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // attachment_md5_list
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // repairer_id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // plan_end_on
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // updated
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // deleted
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // client_create_at
            cursor.getInt(offset + 12) // upload_flag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CheckTaskIssueLog entity, int offset) {
        // Refills an existing object in place, and every field is overwritten. A NULL column sets
        // the field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIssue_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSender_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPhotoPathList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttachment_md5_list(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepairer_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPlan_end_on(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUpdated(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDeleted(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setClient_create_at(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // Read without an isNull check. getInt would give 0 for a NULL, which the NOT NULL column
        // keeps out.
        entity.setUpload_flag(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CheckTaskIssueLog entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, the rowid returned by the insert is the row's key.
        // Writing it back gives the entity the id now stored in the table.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CheckTaskIssueLog entity) {
        // A null entity yields a null key instead of failing. hasKey below, by contrast,
        // dereferences its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CheckTaskIssueLog entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets entities of this type be updated in place through the base class's
        // update calls.
        return true;
    }
    
    /** Internal query to resolve the "checkTaskIssue_CheckTaskIssueLogs" to-many relationship of CheckTaskIssue. */
    public List<CheckTaskIssueLog> _queryCheckTaskIssue_CheckTaskIssueLogs(Long issue_id) {
        // The lock covers only the lazy build, so two threads arriving together cannot each build
        // and store a query. Running the query happens outside the lock.
        synchronized (this) {
            if (checkTaskIssue_CheckTaskIssueLogsQuery == null) {
                QueryBuilder<CheckTaskIssueLog> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder that creates parameter slot 0. The
                // real issue id is set per call through setParameter. The empty WhereCondition
                // array adds no further conditions.
                queryBuilder.where(CheckTaskIssueLogDao.Properties.Issue_id.eq((Object)null), new WhereCondition[0]);
                checkTaskIssue_CheckTaskIssueLogsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query. Setting the
        // parameter on it does not disturb another thread running the same lookup.
        Query<CheckTaskIssueLog> query = checkTaskIssue_CheckTaskIssueLogsQuery.forCurrentThread();
        query.setParameter(0, issue_id);
        // Runs the query and returns every matching row as a list, loaded all at once.
        return query.list();
    }

}
