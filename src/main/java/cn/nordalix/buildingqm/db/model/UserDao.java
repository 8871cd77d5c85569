/*
 * Maps User objects to rows of the USER table. Unlike the other DAOs here, the key column is
 * USER_ID, not _id. It is read and written through getUser_id and setUser_id, and
 * updateKeyAfterInsert fills it in when SQLite assigns it. Realname is the only required text
 * column; username, email and mobile are nullable, as are the updated and deleted Long columns.
 * bindValues and readEntity use the same column order, binding parameter n+1 and reading offset+n
 * for ordinal n.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Keyed by the nullable Long user_id stored in USER_ID.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

/**
 * Properties of entity User.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public static class Properties {

    /**
     * Ordinal 0 and the primary key here, with column name USER_ID.
     */
    public final static Property User_id = new Property(0, Long.class, "user_id", true, "USER_ID");

    public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");

    /**
     * Realname is the one NOT NULL text column, so it is read with no isNull check.
     */
    public final static Property Realname = new Property(2, String.class, "realname", false, "REALNAME");

    public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");

    public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");

    public final static Property Updated = new Property(5, Long.class, "updated", false, "UPDATED");

    public final static Property Deleted = new Property(6, Long.class, "deleted", false, "DELETED");
}

    public UserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes this a no-op when the table already exists; no index is created.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is INTEGER PRIMARY KEY, so a user bound with a null id receives a row id from
        // SQLite, while a set id is stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"USER_ID\" INTEGER PRIMARY KEY ," + // 0: user_id
                "\"USERNAME\" TEXT," + // 1: username
                "\"REALNAME\" TEXT NOT NULL ," + // 2: realname
                "\"EMAIL\" TEXT," + // 3: email
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"UPDATED\" INTEGER," + // 5: updated
                "\"DELETED\" INTEGER);"); // 6: deleted
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement is reused, so earlier bindings are cleared; fields skipped below as null
        // then become NULL.
        stmt.clearBindings();

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            // A set user_id is bound as the key; when it is null the parameter stays unbound and
            // SQLite assigns one.
            stmt.bindLong(1, user_id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        // Realname is bound with no null check, so every User must carry one; the column rejects
        // NULL.
        stmt.bindString(3, entity.getRealname());

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for SQLiteStatement; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        stmt.bindString(3, entity.getRealname());

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated);
        }

        Long deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is USER_ID; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so they come back as null; realname at offset+2
        // is read directly.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.getString(offset + 2), // realname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updated
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites the given User's fields from the cursor row instead of creating a new User.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealname(cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdated(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDeleted(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the row id from the insert in user_id; for example rowId 7 makes getUser_id
        // return 7 and hasKey return true.
        entity.setUser_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Only checks that user_id is set, not that such a row exists.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh entities in place.
        return true;
    }

}
