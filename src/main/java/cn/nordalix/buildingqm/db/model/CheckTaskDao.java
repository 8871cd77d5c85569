/*
 * Maps CheckTask objects to rows of the CHECK_TASK SQLite table for the greenDAO framework, with
 * the row id as a Long key. Properties, the CREATE TABLE text, the bind positions and the cursor
 * reads all follow one column order: the zero-based column n is read at cursor offset + n and
 * bound at parameter n + 1. The two bindValues overloads write an entity into an insert or update
 * statement. readEntity and readKey turn a cursor row back into an object or key.
 * updateKeyAfterInsert then stores the generated row id on the entity, so hasKey and getKey see it
 * from then on.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Every entity of this DAO is keyed by its "_id" column, held as a boxed Long so an unsaved entity
 * can carry null.
 */
public class CheckTaskDao extends AbstractDao<CheckTask, Long> {

    /**
     * createTable and dropTable write the table name into their SQL text directly rather than
     * reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "CHECK_TASK";

/**
 * Each Property carries its zero-based column position, Java type, field name, primary-key flag
 * and column name; only Id is flagged as the primary key, and the positions must match the order
 * used in createTable, bindValues and readEntity.
 */
public static class Properties {

    /**
     * Boxed Long so that null can mean "not yet inserted"; bindValues then leaves parameter 1
     * unbound and SQLite chooses the id.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * Primitive types such as this long match NOT NULL columns and are always bound, while boxed
     * types match nullable columns.
     */
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property Team_id = new Property(2, long.class, "team_id", false, "TEAM_ID");
    public final static Property Task_type = new Property(3, Integer.class, "task_type", false, "TASK_TYPE");
    public final static Property Task_relation_id = new Property(4, Long.class, "task_relation_id", false, "TASK_RELATION_ID");
    public final static Property Area_types = new Property(5, String.class, "area_types", false, "AREA_TYPES");
    public final static Property Area_ids = new Property(6, String.class, "area_ids", false, "AREA_IDS");
    public final static Property Category_ids = new Property(7, String.class, "category_ids", false, "CATEGORY_IDS");
    public final static Property Category_cls = new Property(8, Integer.class, "category_cls", false, "CATEGORY_CLS");
    public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
    public final static Property Name = new Property(10, String.class, "name", false, "NAME");
    public final static Property Plan_begin_on = new Property(11, Long.class, "plan_begin_on", false, "PLAN_BEGIN_ON");
    public final static Property Plan_end_on = new Property(12, Long.class, "plan_end_on", false, "PLAN_END_ON");
    public final static Property End_on = new Property(13, Long.class, "end_on", false, "END_ON");
    public final static Property Updated = new Property(14, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(15, Long.class, "deleted", false, "DELETED");
    /**
     * Booleans are stored as INTEGER 0 or 1; need_update, had_update and forbidden_by_user are
     * primitive and NOT NULL.
     */
    public final static Property Need_update = new Property(16, boolean.class, "need_update", false, "NEED_UPDATE");
    public final static Property Had_update = new Property(17, boolean.class, "had_update", false, "HAD_UPDATE");
    public final static Property Forbidden_by_user = new Property(18, boolean.class, "forbidden_by_user", false, "FORBIDDEN_BY_USER");
    /**
     * The only Boolean field that is boxed, so it has three states: true, false, or NULL when no
     * value was set.
     */
    public final static Property Forbidden_by_server = new Property(19, Boolean.class, "forbidden_by_server", false, "FORBIDDEN_BY_SERVER");
    public final static Property Last_modify_issue_time = new Property(20, Long.class, "last_modify_issue_time", false, "LAST_MODIFY_ISSUE_TIME");
    public final static Property Last_sync_time = new Property(21, Long.class, "last_sync_time", false, "LAST_SYNC_TIME");
}

    public CheckTaskDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor but also hands the DaoSession to AbstractDao.
     */
    public CheckTaskDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Issues the DDL on the given database; with ifNotExists true the statement becomes a no-op on
     * an existing table instead of failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY makes the key the SQLite rowid, which is why an unbound id
        // gets a generated value on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: project_id
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 2: team_id
                "\"TASK_TYPE\" INTEGER," + // 3: task_type
                "\"TASK_RELATION_ID\" INTEGER," + // 4: task_relation_id
                "\"AREA_TYPES\" TEXT," + // 5: area_types
                "\"AREA_IDS\" TEXT," + // 6: area_ids
                "\"CATEGORY_IDS\" TEXT," + // 7: category_ids
                "\"CATEGORY_CLS\" INTEGER," + // 8: category_cls
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"NAME\" TEXT NOT NULL ," + // 10: name
                "\"PLAN_BEGIN_ON\" INTEGER," + // 11: plan_begin_on
                "\"PLAN_END_ON\" INTEGER," + // 12: plan_end_on
                "\"END_ON\" INTEGER," + // 13: end_on
                "\"UPDATED\" INTEGER," + // 14: updated
                "\"DELETED\" INTEGER," + // 15: deleted
                "\"NEED_UPDATE\" INTEGER NOT NULL ," + // 16: need_update
                "\"HAD_UPDATE\" INTEGER NOT NULL ," + // 17: had_update
                "\"FORBIDDEN_BY_USER\" INTEGER NOT NULL ," + // 18: forbidden_by_user
                "\"FORBIDDEN_BY_SERVER\" INTEGER," + // 19: forbidden_by_server
                "\"LAST_MODIFY_ISSUE_TIME\" INTEGER," + // 20: last_modify_issue_time
                "\"LAST_SYNC_TIME\" INTEGER);"); // 21: last_sync_time
    }

    /**
     * With ifExists true a missing table is ignored; with false SQLite reports an error for it.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Bind parameters are one-based, one past the Property position: for example Name has position
     * 10 and is bound at 11, last_sync_time has position 21 and is bound at 22.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckTask entity) {
        // Statements can be reused for many entities, and null fields below are skipped rather
        // than bound, so without clearing, a previous entity's value would stay in that slot
        // instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which inserts NULL into the rowid column and lets SQLite
        // assign the key.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // project_id and team_id are primitives, so they are bound unconditionally; an unset value
        // is written as 0, not NULL.
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindLong(3, entity.getTeam_id());

        Integer task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(4, task_type.intValue());
        }

        Long task_relation_id = entity.getTask_relation_id();
        if (task_relation_id != null) {
            stmt.bindLong(5, task_relation_id.longValue());
        }

        String area_types = entity.getArea_types();
        if (area_types != null) {
            stmt.bindString(6, area_types);
        }

        String area_ids = entity.getArea_ids();
        if (area_ids != null) {
            stmt.bindString(7, area_ids);
        }

        String category_ids = entity.getCategory_ids();
        if (category_ids != null) {
            stmt.bindString(8, category_ids);
        }

        Integer category_cls = entity.getCategory_cls();
        if (category_cls != null) {
            stmt.bindLong(9, category_cls.intValue());
        }
        // status and name are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(10, entity.getStatus());
        stmt.bindString(11, entity.getName());

        Long plan_begin_on = entity.getPlan_begin_on();
        if (plan_begin_on != null) {
            stmt.bindLong(12, plan_begin_on.longValue());
        }

        Long plan_end_on = entity.getPlan_end_on();
        if (plan_end_on != null) {
            stmt.bindLong(13, plan_end_on.longValue());
        }

        Long end_on = entity.getEnd_on();
        if (end_on != null) {
            stmt.bindLong(14, end_on.longValue());
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(15, updated.longValue());
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(16, deleted.longValue());
        }
        // Primitive booleans become 1L for true and 0L for false.
        stmt.bindLong(17, entity.getNeed_update() ? 1L : 0L);
        stmt.bindLong(18, entity.getHad_update() ? 1L : 0L);
        stmt.bindLong(19, entity.getForbidden_by_user() ? 1L : 0L);

        // When forbidden_by_server is null its slot stays unbound and is stored as NULL, keeping
        // "unknown" apart from false.
        Boolean forbidden_by_server = entity.getForbidden_by_server();
        if (forbidden_by_server != null) {
            stmt.bindLong(20, forbidden_by_server ? 1L : 0L);
        }

        Long last_modify_issue_time = entity.getLast_modify_issue_time();
        if (last_modify_issue_time != null) {
            stmt.bindLong(21, last_modify_issue_time.longValue());
        }

        Long last_sync_time = entity.getLast_sync_time();
        if (last_sync_time != null) {
            stmt.bindLong(22, last_sync_time.longValue());
        }
    }

    /**
     * Binds to a plain Android SQLiteStatement in exactly the same slots as the overload above,
     * relying on auto-unboxing; the two methods must be changed together or the two statement
     * paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckTask entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProject_id());
        stmt.bindLong(3, entity.getTeam_id());

        Integer task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindLong(4, task_type);
        }

        Long task_relation_id = entity.getTask_relation_id();
        if (task_relation_id != null) {
            stmt.bindLong(5, task_relation_id);
        }

        String area_types = entity.getArea_types();
        if (area_types != null) {
            stmt.bindString(6, area_types);
        }

        String area_ids = entity.getArea_ids();
        if (area_ids != null) {
            stmt.bindString(7, area_ids);
        }

        String category_ids = entity.getCategory_ids();
        if (category_ids != null) {
            stmt.bindString(8, category_ids);
        }

        Integer category_cls = entity.getCategory_cls();
        if (category_cls != null) {
            stmt.bindLong(9, category_cls);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindString(11, entity.getName());

        Long plan_begin_on = entity.getPlan_begin_on();
        if (plan_begin_on != null) {
            stmt.bindLong(12, plan_begin_on);
        }

        Long plan_end_on = entity.getPlan_end_on();
        if (plan_end_on != null) {
            stmt.bindLong(13, plan_end_on);
        }

        Long end_on = entity.getEnd_on();
        if (end_on != null) {
            stmt.bindLong(14, end_on);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(15, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(16, deleted);
        }
        stmt.bindLong(17, entity.getNeed_update() ? 1L : 0L);
        stmt.bindLong(18, entity.getHad_update() ? 1L : 0L);
        stmt.bindLong(19, entity.getForbidden_by_user() ? 1L : 0L);

        Boolean forbidden_by_server = entity.getForbidden_by_server();
        if (forbidden_by_server != null) {
            stmt.bindLong(20, forbidden_by_server ? 1L : 0L);
        }

        Long last_modify_issue_time = entity.getLast_modify_issue_time();
        if (last_modify_issue_time != null) {
            stmt.bindLong(21, last_modify_issue_time);
        }

        Long last_sync_time = entity.getLast_sync_time();
        if (last_sync_time != null) {
            stmt.bindLong(22, last_sync_time);
        }
    }

    /**
     * The offset is where this entity's columns start in the cursor, which may be past column 0
     * when a query returns other columns first; the key is null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity by passing all 22 columns to the constructor in column order; with
     * offset 3, for example, name is read from cursor column 13.
     */
    @Override
    public CheckTask readEntity(Cursor cursor, int offset) {
        CheckTask entity = new CheckTask(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
                cursor.getInt(offset + 9),
                cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15),
                cursor.getShort(offset + 16) != 0,
                cursor.getShort(offset + 17) != 0,
                cursor.getShort(offset + 18) != 0,
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0,
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor row, reading the same offsets
     * as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, CheckTask entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProject_id(cursor.getLong(offset + 1));
        entity.setTeam_id(cursor.getLong(offset + 2));
        entity.setTask_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTask_relation_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setArea_types(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArea_ids(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory_ids(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory_cls(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setName(cursor.getString(offset + 10));
        entity.setPlan_begin_on(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPlan_end_on(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setEnd_on(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUpdated(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setDeleted(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setNeed_update(cursor.getShort(offset + 16) != 0);
        entity.setHad_update(cursor.getShort(offset + 17) != 0);
        entity.setForbidden_by_user(cursor.getShort(offset + 18) != 0);
        // Like the constructor path, NULL becomes a null Boolean and any nonzero value becomes
        // true.
        entity.setForbidden_by_server(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setLast_modify_issue_time(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setLast_sync_time(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
    }

    /**
     * Called after an insert with the rowid SQLite assigned; storing it on the entity makes hasKey
     * true and points later updates and deletes at that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CheckTask entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(CheckTask entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the id is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(CheckTask entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that entities of this type may be changed in place, as the second
     * readEntity and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
