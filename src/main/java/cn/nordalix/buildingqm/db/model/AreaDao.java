/*
 * Maps Area objects to and from the AREA SQLite table through greenDAO's AbstractDao, which calls
 * these hooks while it inserts, updates and loads. createTable and dropTable build and remove the
 * schema, including an ascending index on FATHER_ID. bindValues writes an entity's fields into a
 * prepared statement, and readKey and readEntity read them back from a cursor at a given column
 * offset. Nullable fields are handled by skipping the bind or testing isNull, so a null field
 * travels as SQL NULL. After an insert, updateKeyAfterInsert stores the SQLite row id in the
 * entity.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "AREA".
 */
public class AreaDao extends AbstractDao<Area, Long> {

    /**
     * Bind indices 1 to 11 and cursor offsets 0 to 10 both follow the column order in createTable
     * and the ordinals in AreaDao.Properties. Change all of them together.
     */
    public static final String TABLENAME = "AREA";

/**
 * Properties of entity Area and their column names.
 */
public static class Properties {
    /**
     * Ordinal 0 is the only primary-key property and maps to column _id. Because Id is a Long, an
     * unsaved Area can leave it null.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, Long.class, "project_id", false, "PROJECT_ID");
    public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    public final static Property Path = new Property(3, String.class, "path", false, "PATH");
    public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    public final static Property Drawing_md5 = new Property(5, String.class, "drawing_md5", false, "DRAWING_MD5");
    public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
    public final static Property Father_id = new Property(7, Long.class, "father_id", false, "FATHER_ID");
    public final static Property Order_by = new Property(8, Long.class, "order_by", false, "ORDER_BY");
    public final static Property Updated = new Property(9, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(10, Long.class, "deleted", false, "DELETED");
}

    public AreaDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public AreaDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table and the index statement get IF NOT EXISTS, so
        // running createTable on an existing schema skips them instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME is the only column declared NOT NULL, and all the others accept NULL. The table
        // statement must run before the index statement, because the index refers to the table.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER," + // 1: project_id
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"PATH\" TEXT," + // 3: path
                "\"TYPE\" INTEGER," + // 4: type
                "\"DRAWING_MD5\" TEXT," + // 5: drawing_md5
                "\"LOCATION\" TEXT," + // 6: location
                "\"FATHER_ID\" INTEGER," + // 7: father_id
                "\"ORDER_BY\" INTEGER," + // 8: order_by
                "\"UPDATED\" INTEGER," + // 9: updated
                "\"DELETED\" INTEGER);"); // 10: deleted
        // 索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_AREA_FATHER_ID ON AREA" +
                " (\"FATHER_ID\" ASC);");

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error.
        // Dropping the table also removes its FATHER_ID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Area entity) {
        // Clearing first matters because a statement can be reused. A null field is skipped rather
        // than bound, so without this step a value from the previous entity would stay in that
        // slot; with it, each skipped slot is sent as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and SQLite picks the row id on insert, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }

        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(2, project_id);
        }
        // Name is bound with no null check, unlike every other field, to match the NOT NULL
        // column. An Area must therefore have its name set before it is written.
        stmt.bindString(3, entity.getName());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer type is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(5, type);
        }

        String drawing_md5 = entity.getDrawing_md5();
        if (drawing_md5 != null) {
            stmt.bindString(6, drawing_md5);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        Long father_id = entity.getFather_id();
        if (father_id != null) {
            stmt.bindLong(8, father_id);
        }

        Long order_by = entity.getOrder_by();
        if (order_by != null) {
            stmt.bindLong(9, order_by);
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
    protected final void bindValues(SQLiteStatement stmt, Area entity) {
        // Uses the same slots and null handling as the DatabaseStatement overload above, so a
        // column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long project_id = entity.getProject_id();
        if (project_id != null) {
            stmt.bindLong(2, project_id);
        }
        stmt.bindString(3, entity.getName());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }

        String drawing_md5 = entity.getDrawing_md5();
        if (drawing_md5 != null) {
            stmt.bindString(6, drawing_md5);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        Long father_id = entity.getFather_id();
        if (father_id != null) {
            stmt.bindLong(8, father_id);
        }

        Long order_by = entity.getOrder_by();
        if (order_by != null) {
            stmt.bindLong(9, order_by);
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Area readEntity(Cursor cursor, int offset) {
        // offset + n addresses the nth AREA column, so this reads rows whose Area columns start at
        // any position in the cursor. Name alone is read without an isNull test.
        Area entity = new Area(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // project_id
                cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // drawing_md5
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // father_id
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // order_by
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // updated
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        // Overwrites an existing Area in place, with the same column mapping as the constructor
        // call above. Only the setters run, so an already computed pathNodeIdArray is not rebuilt.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDrawing_md5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFather_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOrder_by(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUpdated(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDeleted(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Area entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Writing it back lets a later update
        // or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Area entity) {
        // Returns null both for a null entity and for one that has not yet been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Area entity) {
        // An entity counts as keyed once id is non-null, whether the caller set it or
        // updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Area has setters, and both updateKeyAfterInsert and readEntity(Cursor, Area, int) rely
        // on them to change an existing object.
        return true;
    }

}
