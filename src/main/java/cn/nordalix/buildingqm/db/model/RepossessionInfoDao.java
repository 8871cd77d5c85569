/*
 * Maps RepossessionInfo objects to rows of the REPOSSESSION_INFO SQLite table for greenDAO, with a
 * Long primary key held in the _id column. createTable and dropTable build or remove the table,
 * and createTable also adds its two indexes. The Properties constants give each column's ordinal
 * and name for queries. The two bindValues methods write an entity's fields into an insert or
 * update statement, and readKey and the readEntity methods turn a cursor row back into fields. The
 * base class AbstractDao drives these hooks: after an insert it passes the new row id to
 * updateKeyAfterInsert, and it asks getKey and hasKey for an entity's id.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** DAO for table "REPOSSESSION_INFO".*/
public class RepossessionInfoDao extends AbstractDao<RepossessionInfo, Long> {

    /**
     * Used as the table name by code outside these methods; createTable, dropTable and the index
     * statements spell the name out literally, so renaming the table means changing each of them.
     */
    public static final String TABLENAME = "REPOSSESSION_INFO";

/**
 * Properties of entity RepossessionInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
     * only Id sets the primary-key flag, and it maps to the column "_id" rather than ID.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * long.class rather than Long.class here matches the NOT NULL constraint on this column;
     * Task_id, Area_id and Upload_flag follow the same pattern with primitive types.
     */
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property Task_id = new Property(2, long.class, "task_id", false, "TASK_ID");
    public final static Property Area_id = new Property(3, long.class, "area_id", false, "AREA_ID");
    public final static Property Area_path_and_id = new Property(4, String.class, "area_path_and_id", false, "AREA_PATH_AND_ID");
    /**
     * SQLite has no boolean column type, so this Boolean lives in an INTEGER column, written as 1
     * or 0 by bindValues and read back with any non-zero value meaning true.
     */
    public final static Property Has_take_key = new Property(5, Boolean.class, "has_take_key", false, "HAS_TAKE_KEY");
    public final static Property Trust_key_count = new Property(6, Integer.class, "trust_key_count", false, "TRUST_KEY_COUNT");
    /**
     * The *_client_update_at, Expect_date, Updated and Deleted properties are Long values in
     * INTEGER columns; this class passes them through unchanged and attaches no unit to them.
     */
    public final static Property Key_client_update_at = new Property(7, Long.class, "key_client_update_at", false, "KEY_CLIENT_UPDATE_AT");
    public final static Property Sign_status = new Property(8, Integer.class, "sign_status", false, "SIGN_STATUS");
    public final static Property Sign_comment = new Property(9, String.class, "sign_comment", false, "SIGN_COMMENT");
    public final static Property Sign_md5_list = new Property(10, String.class, "sign_md5_list", false, "SIGN_MD5_LIST");
    public final static Property Sign_client_update_at = new Property(11, Long.class, "sign_client_update_at", false, "SIGN_CLIENT_UPDATE_AT");
    public final static Property Accompany_sign_md5_list = new Property(12, String.class, "accompany_sign_md5_list", false, "ACCOMPANY_SIGN_MD5_LIST");
    public final static Property Accompany_sign_client_update_at = new Property(13, Long.class, "accompany_sign_client_update_at", false, "ACCOMPANY_SIGN_CLIENT_UPDATE_AT");
    public final static Property Repair_status = new Property(14, Integer.class, "repair_status", false, "REPAIR_STATUS");
    public final static Property Repair_sign_md5_list = new Property(15, String.class, "repair_sign_md5_list", false, "REPAIR_SIGN_MD5_LIST");
    public final static Property Repair_client_update_at = new Property(16, Long.class, "repair_client_update_at", false, "REPAIR_CLIENT_UPDATE_AT");
    public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
    public final static Property Expect_date = new Property(18, Long.class, "expect_date", false, "EXPECT_DATE");
    public final static Property Status = new Property(19, Integer.class, "status", false, "STATUS");
    public final static Property Status_client_update_at = new Property(20, Long.class, "status_client_update_at", false, "STATUS_CLIENT_UPDATE_AT");
    public final static Property Updated = new Property(21, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(22, Long.class, "deleted", false, "DELETED");
    /**
     * Upload_flag has the highest ordinal, 23; a new property must take the next ordinal and a
     * matching position in createTable, both bindValues methods and both readEntity methods.
     */
    public final static Property Upload_flag = new Property(23, int.class, "upload_flag", false, "UPLOAD_FLAG");
}

    /**
     * Builds the DAO from its table configuration alone, with no DaoSession handed to the base
     * class.
     */
    public RepossessionInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the table configuration.
     */
    public RepossessionInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and both index statements, so with
        // ifNotExists true a repeated call leaves existing objects as they are instead of failing
        // on them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order is the contract for this whole class. Column n is bound at parameter n + 1
        // in bindValues, read at offset + n in readEntity, and has ordinal n in
        // RepossessionInfoDao.Properties. For example, UPLOAD_FLAG is column 23, bound at 24 and
        // read at offset + 23. PROJECT_ID, TASK_ID, AREA_ID and UPLOAD_FLAG are the only NOT NULL
        // columns, and they are the ones bound without a null check. "_id" is INTEGER PRIMARY KEY,
        // so it is SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"REPOSSESSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: project_id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 2: task_id
                "\"AREA_ID\" INTEGER NOT NULL ," + // 3: area_id
                "\"AREA_PATH_AND_ID\" TEXT," + // 4: area_path_and_id
                "\"HAS_TAKE_KEY\" INTEGER," + // 5: has_take_key
                "\"TRUST_KEY_COUNT\" INTEGER," + // 6: trust_key_count
                "\"KEY_CLIENT_UPDATE_AT\" INTEGER," + // 7: key_client_update_at
                "\"SIGN_STATUS\" INTEGER," + // 8: sign_status
                "\"SIGN_COMMENT\" TEXT," + // 9: sign_comment
                "\"SIGN_MD5_LIST\" TEXT," + // 10: sign_md5_list
                "\"SIGN_CLIENT_UPDATE_AT\" INTEGER," + // 11: sign_client_update_at
                "\"ACCOMPANY_SIGN_MD5_LIST\" TEXT," + // 12: accompany_sign_md5_list
                "\"ACCOMPANY_SIGN_CLIENT_UPDATE_AT\" INTEGER," + // 13: accompany_sign_client_update_at
                "\"REPAIR_STATUS\" INTEGER," + // 14: repair_status
                "\"REPAIR_SIGN_MD5_LIST\" TEXT," + // 15: repair_sign_md5_list
                "\"REPAIR_CLIENT_UPDATE_AT\" INTEGER," + // 16: repair_client_update_at
                "\"REMARK\" TEXT," + // 17: remark
                "\"EXPECT_DATE\" INTEGER," + // 18: expect_date
                "\"STATUS\" INTEGER," + // 19: status
                "\"STATUS_CLIENT_UPDATE_AT\" INTEGER," + // 20: status_client_update_at
                "\"UPDATED\" INTEGER," + // 21: updated
                "\"DELETED\" INTEGER," + // 22: deleted
                "\"UPLOAD_FLAG\" INTEGER NOT NULL );"); // 23: upload_flag
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_REPOSSESSION_INFO_TASK_ID ON REPOSSESSION_INFO" +
                " (\"TASK_ID\" ASC);");
        // Only TASK_ID and AREA_ID are indexed, so lookups by task or area can use an index while
        // filters on PROJECT_ID or any other column scan the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_REPOSSESSION_INFO_AREA_ID ON REPOSSESSION_INFO" +
                " (\"AREA_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Only the table is named; SQLite removes the table's indexes together with it. With
        // ifExists false, dropping a table that does not exist makes the database report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPOSSESSION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Writes the 24 columns as statement parameters 1 to 24 for insert and update statements.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RepossessionInfo entity) {
        // greenDAO reuses prepared statements across entities, so bindings are cleared first;
        // otherwise a field that is null in this entity would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();

        // _id：主键
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, i.e. NULL, and for an INTEGER PRIMARY KEY column
        // SQLite then picks a fresh rowid on insert, which updateKeyAfterInsert copies back into
        // the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // 项目ID
        stmt.bindLong(2, entity.getProject_id());

        // 任务 ID
        stmt.bindLong(3, entity.getTask_id());

        // 区域 ID
        stmt.bindLong(4, entity.getArea_id());

        // 冗余字段：区域完整路径（区域ID/区域ID/区域ID/...）
        String area_path_and_id = entity.getArea_path_and_id();
        // Each nullable field is bound only when non-null; a null getter result is stored as SQL
        // NULL only because clearBindings ran first.
        if (area_path_and_id != null) {
            stmt.bindString(5, area_path_and_id);
        }

        // 是否收楼钥匙
        Boolean has_take_key = entity.getHas_take_key();
        if (has_take_key != null) {
            // Booleans are written as 1 or 0; for example false binds 0, which readEntity turns
            // back into false because 0 != 0 is false.
            stmt.bindLong(6, has_take_key ? 1L: 0L);
        }

        // 托收钥匙数量
        Integer trust_key_count = entity.getTrust_key_count();
        if (trust_key_count != null) {
            // The Integer is unboxed and widened to long, since whole numbers are bound through
            // bindLong.
            stmt.bindLong(7, trust_key_count);
        }

        // 托收钥匙信息更新时间
        Long key_client_update_at = entity.getKey_client_update_at();
        if (key_client_update_at != null) {
            stmt.bindLong(8, key_client_update_at);
        }

        // 验收情况
        Integer sign_status = entity.getSign_status();
        if (sign_status != null) {
            stmt.bindLong(9, sign_status);
        }

        // 验收备注
        String sign_comment = entity.getSign_comment();
        if (sign_comment != null) {
            stmt.bindString(10, sign_comment);
        }

        // 验收照片的MD5
        String sign_md5_list = entity.getSign_md5_list();
        if (sign_md5_list != null) {
            stmt.bindString(11, sign_md5_list);
        }

        // 验收签名更新时间
        Long sign_client_update_at = entity.getSign_client_update_at();
        if (sign_client_update_at != null) {
            stmt.bindLong(12, sign_client_update_at);
        }

        // 陪同人签名的MD5
        String accompany_sign_md5_list = entity.getAccompany_sign_md5_list();
        if (accompany_sign_md5_list != null) {
            stmt.bindString(13, accompany_sign_md5_list);
        }

        // 陪同人签名更新时间
        Long accompany_sign_client_update_at = entity.getAccompany_sign_client_update_at();
        if (accompany_sign_client_update_at != null) {
            stmt.bindLong(14, accompany_sign_client_update_at);
        }

        // 返修情况
        Integer repair_status = entity.getRepair_status();
        if (repair_status != null) {
            stmt.bindLong(15, repair_status);
        }

        // 返修完成后的照片的MD5
        String repair_sign_md5_list = entity.getRepair_sign_md5_list();
        if (repair_sign_md5_list != null) {
            stmt.bindString(16, repair_sign_md5_list);
        }

        // 返修确认更新时间
        Long repair_client_update_at = entity.getRepair_client_update_at();
        if (repair_client_update_at != null) {
            stmt.bindLong(17, repair_client_update_at);
        }

        // remark：备注
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }

        // 需要再次收楼的时间
        Long expect_date = entity.getExpect_date();
        if (expect_date != null) {
            stmt.bindLong(19, expect_date);
        }

        // 状态
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(20, status);
        }

        // 状态的更新时间
        Long status_client_update_at = entity.getStatus_client_update_at();
        if (status_client_update_at != null) {
            stmt.bindLong(21, status_client_update_at);
        }

        // 同步更新时间
        Long updated = entity.getUpdated();
        // updated and deleted are bound like any other nullable Long; this method writes whatever
        // the entity holds and never fills them in itself.
        if (updated != null) {
            stmt.bindLong(22, updated);
        }

        // 同步删除时间
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(23, deleted);
        }

        // 上传标识
        stmt.bindLong(24, entity.getUpload_flag());
    }

    /**
     * This overload takes Android's SQLiteStatement instead of greenDAO's DatabaseStatement and
     * must bind the same values at the same positions, so any change to one method has to be
     * repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RepossessionInfo entity) {
        stmt.clearBindings();

        // _id：主键
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // 项目ID
        stmt.bindLong(2, entity.getProject_id());

        // 任务 ID
        stmt.bindLong(3, entity.getTask_id());

        // 区域 ID
        stmt.bindLong(4, entity.getArea_id());

        // 冗余字段：区域完整路径（区域ID/区域ID/区域ID/...）
        String area_path_and_id = entity.getArea_path_and_id();
        if (area_path_and_id != null) {
            stmt.bindString(5, area_path_and_id);
        }

        // 是否收楼钥匙
        Boolean has_take_key = entity.getHas_take_key();
        if (has_take_key != null) {
            stmt.bindLong(6, has_take_key ? 1L: 0L);
        }

        // 托收钥匙数量
        Integer trust_key_count = entity.getTrust_key_count();
        if (trust_key_count != null) {
            stmt.bindLong(7, trust_key_count);
        }

        // 托收钥匙信息更新时间
        Long key_client_update_at = entity.getKey_client_update_at();
        if (key_client_update_at != null) {
            stmt.bindLong(8, key_client_update_at);
        }

        // 验收情况
        Integer sign_status = entity.getSign_status();
        if (sign_status != null) {
            stmt.bindLong(9, sign_status);
        }

        // 验收备注
        String sign_comment = entity.getSign_comment();
        if (sign_comment != null) {
            stmt.bindString(10, sign_comment);
        }

        // 验收照片的MD5
        String sign_md5_list = entity.getSign_md5_list();
        if (sign_md5_list != null) {
            stmt.bindString(11, sign_md5_list);
        }

        // 验收签名更新时间
        Long sign_client_update_at = entity.getSign_client_update_at();
        if (sign_client_update_at != null) {
            stmt.bindLong(12, sign_client_update_at);
        }

        // 陪同人签名的MD5
        String accompany_sign_md5_list = entity.getAccompany_sign_md5_list();
        if (accompany_sign_md5_list != null) {
            stmt.bindString(13, accompany_sign_md5_list);
        }

        // 陪同人签名更新时间
        Long accompany_sign_client_update_at = entity.getAccompany_sign_client_update_at();
        if (accompany_sign_client_update_at != null) {
            stmt.bindLong(14, accompany_sign_client_update_at);
        }

        // 返修情况
        Integer repair_status = entity.getRepair_status();
        if (repair_status != null) {
            stmt.bindLong(15, repair_status);
        }

        // 返修完成后的照片的MD5
        String repair_sign_md5_list = entity.getRepair_sign_md5_list();
        if (repair_sign_md5_list != null) {
            stmt.bindString(16, repair_sign_md5_list);
        }

        // 返修确认更新时间
        Long repair_client_update_at = entity.getRepair_client_update_at();
        if (repair_client_update_at != null) {
            stmt.bindLong(17, repair_client_update_at);
        }

        // remark：备注
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }

        // 需要再次收楼的时间
        Long expect_date = entity.getExpect_date();
        if (expect_date != null) {
            stmt.bindLong(19, expect_date);
        }

        // 状态
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(20, status);
        }

        // 状态的更新时间
        Long status_client_update_at = entity.getStatus_client_update_at();
        if (status_client_update_at != null) {
            stmt.bindLong(21, status_client_update_at);
        }

        // 同步更新时间
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(22, updated);
        }

        // 同步删除时间
        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(23, deleted);
        }

        // 上传标识
        stmt.bindLong(24, entity.getUpload_flag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 without building an entity; an SQL NULL there
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public RepossessionInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // a row in which other columns come first; with offset 0, remark is read from column 17.
        // The four NOT NULL columns are read without an isNull check, and every other column maps
        // SQL NULL to a null field.
        RepossessionInfo entity = new RepossessionInfo( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // project_id
                cursor.getLong(offset + 2), // task_id
                cursor.getLong(offset + 3), // area_id
                cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // area_path_and_id
                cursor.isNull(offset + 5) ? null: cursor.getShort(offset + 5) != 0, // has_take_key
                cursor.isNull(offset + 6) ? null: cursor.getInt(offset + 6), // trust_key_count
                cursor.isNull(offset + 7) ? null: cursor.getLong(offset + 7), // key_client_update_at
                cursor.isNull(offset + 8) ? null: cursor.getInt(offset + 8), // sign_status
                cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9), // sign_comment
                cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10), // sign_md5_list
                cursor.isNull(offset + 11) ? null: cursor.getLong(offset + 11), // sign_client_update_at
                cursor.isNull(offset + 12) ? null: cursor.getString(offset + 12), // accompany_sign_md5_list
                cursor.isNull(offset + 13) ? null: cursor.getLong(offset + 13), // accompany_sign_client_update_at
                cursor.isNull(offset + 14) ? null: cursor.getInt(offset + 14), // repair_status
                cursor.isNull(offset + 15) ? null: cursor.getString(offset + 15), // repair_sign_md5_list
                cursor.isNull(offset + 16) ? null: cursor.getLong(offset + 16), // repair_client_update_at
                cursor.isNull(offset + 17) ? null: cursor.getString(offset + 17), // remark
                cursor.isNull(offset + 18) ? null: cursor.getLong(offset + 18), // expect_date
                cursor.isNull(offset + 19) ? null: cursor.getInt(offset + 19), // status
                cursor.isNull(offset + 20) ? null: cursor.getLong(offset + 20), // status_client_update_at
                cursor.isNull(offset + 21) ? null: cursor.getLong(offset + 21), // updated
                cursor.isNull(offset + 22) ? null: cursor.getLong(offset + 22), // deleted
                cursor.getInt(offset + 23) // upload_flag
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RepossessionInfo entity, int offset) {
        // Fills an existing instance instead of creating one, overwriting every field including
        // the id, so values changed in memory but not yet saved are replaced by the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setProject_id(cursor.getLong(offset + 1));
        entity.setTask_id(cursor.getLong(offset + 2));
        entity.setArea_id(cursor.getLong(offset + 3));
        entity.setArea_path_and_id(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        // Any non-zero stored value reads as true, not just 1.
        entity.setHas_take_key(cursor.isNull(offset + 5) ? null: cursor.getShort(offset + 5) != 0);
        entity.setTrust_key_count(cursor.isNull(offset + 6) ? null: cursor.getInt(offset + 6));
        entity.setKey_client_update_at(cursor.isNull(offset + 7) ? null: cursor.getLong(offset + 7));
        entity.setSign_status(cursor.isNull(offset + 8) ? null: cursor.getInt(offset + 8));
        entity.setSign_comment(cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9));
        entity.setSign_md5_list(cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10));
        entity.setSign_client_update_at(cursor.isNull(offset + 11) ? null: cursor.getLong(offset + 11));
        entity.setAccompany_sign_md5_list(cursor.isNull(offset + 12) ? null: cursor.getString(offset + 12));
        entity.setAccompany_sign_client_update_at(cursor.isNull(offset + 13) ? null: cursor.getLong(offset + 13));
        entity.setRepair_status(cursor.isNull(offset + 14) ? null: cursor.getInt(offset + 14));
        entity.setRepair_sign_md5_list(cursor.isNull(offset + 15) ? null: cursor.getString(offset + 15));
        entity.setRepair_client_update_at(cursor.isNull(offset + 16) ? null: cursor.getLong(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null: cursor.getString(offset + 17));
        entity.setExpect_date(cursor.isNull(offset + 18) ? null: cursor.getLong(offset + 18));
        entity.setStatus(cursor.isNull(offset + 19) ? null: cursor.getInt(offset + 19));
        entity.setStatus_client_update_at(cursor.isNull(offset + 20) ? null: cursor.getLong(offset + 20));
        entity.setUpdated(cursor.isNull(offset + 21) ? null: cursor.getLong(offset + 21));
        entity.setDeleted(cursor.isNull(offset + 22) ? null: cursor.getLong(offset + 22));
        // upload_flag is read with getInt and no null check, matching its NOT NULL column and its
        // primitive int setter.
        entity.setUpload_flag(cursor.getInt(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(RepossessionInfo entity, long rowId) {
        // Because _id is an alias for SQLite's rowid, the row id of the insert is the new primary
        // key, so it is written into the entity and also returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RepossessionInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RepossessionInfo entity) {
        // Only a null id counts as no key; any non-null value, including 0, counts as having one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write values back into entities, such as the row id set
        // through updateKeyAfterInsert after an insert.
        return true;
    }
}
