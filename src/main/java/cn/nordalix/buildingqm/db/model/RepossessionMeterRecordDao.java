/*
 * Maps RepossessionMeterRecord objects to rows of the REPOSSESSION_METER_RECORD SQLite table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into a prepared statement for insert or update, while readKey
 * and the readEntity overloads rebuild fields from a cursor row. Column position is the contract
 * they share: Property ordinal n, CREATE TABLE column n, statement parameter n+1 and cursor column
 * offset+n must all name the same field, so any column added or moved has to change in every one
 * of these places. After an insert without an id, updateKeyAfterInsert stores SQLite's new row id
 * back in the entity.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Keyed by the nullable Long id held in the _id column; an entity with a null id has no row yet.
 */
public class RepossessionMeterRecordDao extends AbstractDao<RepossessionMeterRecord, Long> {

    public static final String TABLENAME = "REPOSSESSION_METER_RECORD";

/**
 * Properties of entity RepossessionMeterRecord.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {

    /**
     * The first argument is the column ordinal that bindValues and readEntity rely on; the fourth
     * marks the primary key, and only Id sets it here.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");

    /**
     * The primitive long matches the NOT NULL column, so readEntity reads it with no null check.
     */
    public final static Property Repossession_id = new Property(1, long.class, "repossession_id", false, "REPOSSESSION_ID");

    public final static Property Meter_type = new Property(2, int.class, "meter_type", false, "METER_TYPE");

    public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");

    public final static Property Drawing_md5_list = new Property(4, String.class, "drawing_md5_list", false, "DRAWING_MD5_LIST");

    /**
     * Client_write_at, Updated and Deleted are boxed Longs, so a missing value is stored as SQL
     * NULL and comes back as null, not 0.
     */
    public final static Property Client_write_at = new Property(5, Long.class, "client_write_at", false, "CLIENT_WRITE_AT");

    public final static Property Updated = new Property(6, Long.class, "updated", false, "UPDATED");

    public final static Property Deleted = new Property(7, Long.class, "deleted", false, "DELETED");

    public final static Property Task_id = new Property(8, long.class, "task_id", false, "TASK_ID");

    public final static Property Area_id = new Property(9, long.class, "area_id", false, "AREA_ID");

    public final static Property Upload_flag = new Property(10, int.class, "upload_flag", false, "UPLOAD_FLAG");

    /**
     * A boxed Boolean stored in an INTEGER column as 1 or 0, with null kept as NULL.
     */
    public final static Property Sync_flag = new Property(11, Boolean.class, "sync_flag", false, "SYNC_FLAG");
}

    public RepossessionMeterRecordDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RepossessionMeterRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, both the table and the index statement get IF NOT EXISTS, so running
     * this on an existing schema does nothing instead of failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY, SQLite assigns the row id when an insert leaves that
        // parameter unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"REPOSSESSION_METER_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REPOSSESSION_ID\" INTEGER NOT NULL ," + // 1: repossession_id
                "\"METER_TYPE\" INTEGER NOT NULL ," + // 2: meter_type
                "\"CONTENT\" TEXT," + // 3: content
                "\"DRAWING_MD5_LIST\" TEXT," + // 4: drawing_md5_list
                "\"CLIENT_WRITE_AT\" INTEGER," + // 5: client_write_at
                "\"UPDATED\" INTEGER," + // 6: updated
                "\"DELETED\" INTEGER," + // 7: deleted
                "\"TASK_ID\" INTEGER NOT NULL ," + // 8: task_id
                "\"AREA_ID\" INTEGER NOT NULL ," + // 9: area_id
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," + // 10: upload_flag
                "\"SYNC_FLAG\" INTEGER);"); // 11: sync_flag
        // The index on REPOSSESSION_ID serves lookups by that column; it has to run after the
        // table it names exists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_REPOSSESSION_METER_RECORD_REPOSSESSION_ID ON REPOSSESSION_METER_RECORD" +
                " (\"REPOSSESSION_ID\" ASC);");
    }

    /**
     * Dropping the table also drops its index in SQLite; with ifExists false, a missing table
     * makes execSQL fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPOSSESSION_METER_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RepossessionMeterRecord entity) {
        // Statements are reused across entities, so bindings left from the previous one are
        // cleared first; otherwise a null field below would keep the earlier entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are the Property ordinal plus one, because statement parameters are
        // 1-based.
        stmt.bindLong(2, entity.getRepossession_id());
        stmt.bindLong(3, entity.getMeter_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String drawing_md5_list = entity.getDrawing_md5_list();
        if (drawing_md5_list != null) {
            stmt.bindString(5, drawing_md5_list);
        }

        Long client_write_at = entity.getClient_write_at();
        if (client_write_at != null) {
            stmt.bindLong(6, client_write_at);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(8, deleted);
        }
        stmt.bindLong(9, entity.getTask_id());
        stmt.bindLong(10, entity.getArea_id());
        stmt.bindLong(11, entity.getUpload_flag());

        Boolean sync_flag = entity.getSync_flag();
        if (sync_flag != null) {
            // true binds 1 and false binds 0; a null flag stays unbound and is stored as NULL.
            stmt.bindLong(12, sync_flag ? 1L : 0L);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the platform
     * SQLiteStatement type; the two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RepossessionMeterRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRepossession_id());
        stmt.bindLong(3, entity.getMeter_type());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String drawing_md5_list = entity.getDrawing_md5_list();
        if (drawing_md5_list != null) {
            stmt.bindString(5, drawing_md5_list);
        }

        Long client_write_at = entity.getClient_write_at();
        if (client_write_at != null) {
            stmt.bindLong(6, client_write_at);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(8, deleted);
        }
        stmt.bindLong(9, entity.getTask_id());
        stmt.bindLong(10, entity.getArea_id());
        stmt.bindLong(11, entity.getUpload_flag());

        Boolean sync_flag = entity.getSync_flag();
        if (sync_flag != null) {
            stmt.bindLong(12, sync_flag ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a row can carry more
        // than one entity's columns; offset+0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RepossessionMeterRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; getLong and getString cannot report NULL, so nullable
        // columns are tested with isNull first and come back as null.
        RepossessionMeterRecord entity = new RepossessionMeterRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // repossession_id
            cursor.getInt(offset + 2), // meter_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // drawing_md5_list
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // client_write_at
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updated
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // deleted
            cursor.getLong(offset + 8), // task_id
            cursor.getLong(offset + 9), // area_id
            cursor.getInt(offset + 10), // upload_flag
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // sync_flag
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor instead of building a new
     * object.
     */
    @Override
    public void readEntity(Cursor cursor, RepossessionMeterRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRepossession_id(cursor.getLong(offset + 1));
        entity.setMeter_type(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDrawing_md5_list(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClient_write_at(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDeleted(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setTask_id(cursor.getLong(offset + 8));
        entity.setArea_id(cursor.getLong(offset + 9));
        entity.setUpload_flag(cursor.getInt(offset + 10));
        // getShort(...) != 0 turns a stored 1 into true and 0 into false, the reverse of
        // bindValues; NULL gives null.
        entity.setSync_flag(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
    }

    /**
     * Gets the row id from the insert; for example, an entity inserted with a null id that
     * receives rowId 42 now returns 42 from getId and passes hasKey.
     */
    @Override
    protected final Long updateKeyAfterInsert(RepossessionMeterRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RepossessionMeterRecord entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RepossessionMeterRecord entity) {
        // Only checks that an id is set; it does not check that the row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh entities in place.
        return true;
    }

}
