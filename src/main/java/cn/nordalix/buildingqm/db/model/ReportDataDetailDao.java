/*
 * Maps ReportDataDetail objects to REPORT_DATA_DETAIL for greenDAO's AbstractDao, with an INTEGER
 * primary key that SQLite fills in when it is left null. An insert binds the entity's fields,
 * after which updateKeyAfterInsert copies the new rowid into the entity's id. Reads rebuild
 * entities from cursor positions that follow the createTable column order.
 * _queryReportData_ReportDataDetailList lists the details whose REPORT_UID equals a given uid,
 * building its query once and reusing it on later calls.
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
 * DAO for table "REPORT_DATA_DETAIL".
 */
public class ReportDataDetailDao extends AbstractDao<ReportDataDetail, Long> {

    public static final String TABLENAME = "REPORT_DATA_DETAIL";

/**
 * Properties of entity ReportDataDetail.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * The "_id" column name with the true primary-key flag makes this the key column at position
     * 0.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Report_uid = new Property(1, String.class, "report_uid", false, "REPORT_UID");
    public final static Property Data_type = new Property(2, int.class, "data_type", false, "DATA_TYPE");
    public final static Property Data_id = new Property(3, long.class, "data_id", false, "DATA_ID");
    public final static Property Create_at = new Property(4, Long.class, "create_at", false, "CREATE_AT");
}

    /**
     * Built lazily on the first lookup and shared by later calls; creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<ReportDataDetail> reportData_ReportDataDetailListQuery;

    public ReportDataDetailDao(org.greenrobot.greendao.internal.DaoConfig daoConfig) {
        super(daoConfig);
    }

    public ReportDataDetailDao(org.greenrobot.greendao.internal.DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an insert without an id
        // receives the next rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_DATA_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REPORT_UID\" TEXT NOT NULL ," + // 1: report_uid
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 2: data_type
                "\"DATA_ID\" INTEGER NOT NULL ," + // 3: data_id
                "\"CREATE_AT\" INTEGER);"); // 4: create_at
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_DATA_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportDataDetail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL after clearBindings, which is what lets
            // SQLite assign the key.
            stmt.bindLong(1, id.longValue());
        }
        // Bound without a null check, so report_uid must be set before writing; the underlying
        // Android bindString rejects null.
        stmt.bindString(2, entity.getReport_uid());
        // data_type is an int and is widened to long for binding.
        stmt.bindLong(3, entity.getData_type());
        stmt.bindLong(4, entity.getData_id());

        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(5, create_at.longValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportDataDetail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getReport_uid());
        stmt.bindLong(3, entity.getData_type());
        stmt.bindLong(4, entity.getData_id());

        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(5, create_at);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReportDataDetail readEntity(Cursor cursor, int offset) {
        // data_type and data_id are read with getInt and getLong and no isNull check, relying on
        // their NOT NULL columns.
        ReportDataDetail entity = new ReportDataDetail( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // report_uid
                cursor.getInt(offset + 2), // data_type
                cursor.getLong(offset + 3), // data_id
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // create_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReportDataDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReport_uid(cursor.getString(offset + 1));
        entity.setData_type(cursor.getInt(offset + 2));
        entity.setData_id(cursor.getLong(offset + 3));
        entity.setCreate_at(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReportDataDetail entity, long rowId) {
        // The rowid is written back so the caller's object carries its new key; inserting with id
        // null into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReportDataDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportDataDetail entity) {
        // True only after an insert or when the caller set an id; the entity itself must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query for the details that belong to the report with the given uid.
     */
    public List<ReportDataDetail> _queryReportData_ReportDataDetailList(String report_uid) {
        // The check and the build run under the lock so two threads calling at once cannot each
        // build a query; the shared Query is used only as a template.
        synchronized (this) {
            if (reportData_ReportDataDetailListQuery == null) {
                QueryBuilder<ReportDataDetail> queryBuilder = queryBuilder();
                // The eq(null) value is a placeholder for parameter 0; the real uid is set on
                // every call below, which lets the built query serve any uid.
                queryBuilder.where(ReportDataDetailDao.Properties.Report_uid.eq((Object) null), new WhereCondition[0]);
                reportData_ReportDataDetailListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting its
        // parameter does not disturb another thread using the same template.
        Query<ReportDataDetail> query = reportData_ReportDataDetailListQuery.forCurrentThread();
        query.setParameter(0, report_uid);
        // For report_uid "R1" this selects rows with REPORT_UID = 'R1' and returns all of them, or
        // an empty list when none match.
        return query.list();
    }

}
