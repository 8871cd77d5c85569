/*
 * Stores HttpPortInfo entities in the HTTP_PORT_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id. createTable and dropTable manage the schema. Both bindValues overloads copy
 * entity fields into a prepared insert or update statement. readKey and the two readEntity
 * overloads rebuild entities from a cursor row, and updateKeyAfterInsert writes the new row id
 * back. The ordinals in Properties, the column order in CREATE TABLE, the bind indices and the
 * cursor offsets must stay in step, or values land in the wrong columns.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class HttpPortInfoDao extends AbstractDao<HttpPortInfo, Long> {

    public static final String TABLENAME = "HTTP_PORT_INFO";

/**
 * Properties of entity HttpPortInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {
    /**
     * Ordinal 0 with the primary-key flag set maps the id field to the "_id" column; ordinals are
     * the column positions used by readEntity.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Port_id = new Property(1, Integer.class, "port_id", false, "PORT_ID");
    public final static Property Param1 = new Property(2, Long.class, "param1", false, "PARAM1");
    public final static Property Updated = new Property(3, Long.class, "updated", false, "UPDATED");
}

    public HttpPortInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public HttpPortInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The prefix turns a repeated call into a no-op instead of an error when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY becomes SQLite's rowid, so a row inserted with id left unbound
        // gets the next rowid as its id.
        db.execSQL("CREATE TABLE " + constraint + "\"HTTP_PORT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PORT_ID\" INTEGER," + // 1: port_id
                "\"PARAM1\" INTEGER," + // 2: param1
                "\"UPDATED\" INTEGER);"); // 3: updated
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HTTP_PORT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HttpPortInfo entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // stops a value left by the previous entity from surviving at that index; skipped indices
        // bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one past the Property ordinal: id goes to 1 and updated
            // (ordinal 3) to 4.
            stmt.bindLong(1, id);
        }
 
        Integer port_id = entity.getPort_id();
        if (port_id != null) {
            stmt.bindLong(2, port_id);
        }
 
        Long param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindLong(3, param1);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(4, updated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HttpPortInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer port_id = entity.getPort_id();
        if (port_id != null) {
            // The Integer is unboxed and widened to long, since SQLiteStatement has no int binder;
            // the stored value is unchanged.
            stmt.bindLong(2, (long) port_id);
        }
 
        Long param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindLong(3, param1);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(4, updated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is always the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HttpPortInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that a SQL NULL becomes a null field rather
        // than a primitive default such as 0.
        HttpPortInfo entity = new HttpPortInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // port_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // param1
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HttpPortInfo entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPort_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setParam1(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdated(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HttpPortInfo entity, long rowId) {
        // The rowId SQLite assigned is stored as the id, so later update or delete calls on this
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HttpPortInfo entity) {
        // Returns null for a null entity; hasKey below has no such check and reads the id
        // directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HttpPortInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
