/*
 * Maps RelationGroupTeam objects to RELATION_GROUP_TEAM through greenDAO; each object pairs a
 * group id and name with a team id. The table declares no primary key, so the DAO's key type is
 * Void and the key methods return null or false. bindValues writes fields into a statement and the
 * readEntity methods read them back. All of them follow the order of the Properties ordinals:
 * group_id, group_name, team_id.
 */
package cn.nordalix.buildingqm.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class RelationGroupTeamDao extends AbstractDao<RelationGroupTeam, Void> {

    public static final String TABLENAME = "RELATION_GROUP_TEAM";

public static class Properties {
    /**
     * All three fields are boxed and nullable, and none is flagged as the primary key.
     */
    public final static Property Group_id = new Property(0, Long.class, "group_id", false, "GROUP_ID");
    public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
    public final static Property Team_id = new Property(2, Long.class, "team_id", false, "TEAM_ID");
}

    public RelationGroupTeamDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RelationGroupTeamDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no NOT NULL, key or unique clause, so any column may be NULL and duplicate rows
        // are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_GROUP_TEAM\" (" +
                "\"GROUP_ID\" INTEGER," + // 0: group_id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"TEAM_ID\" INTEGER);"); // 2: team_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_GROUP_TEAM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationGroupTeam entity) {
        // Needed because each field below is bound only when non-null; clearing makes an unbound
        // parameter NULL instead of a stale value.
        stmt.clearBindings();

        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(1, group_id);
        }

        String group_name = entity.getGroup_name();
        if (group_name != null) {
            // group_name is the only text column and binds at index 2, one past its ordinal.
            stmt.bindString(2, group_name);
        }

        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindLong(3, team_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationGroupTeam entity) {
        // Kept identical to the DatabaseStatement version, for the platform statement type.
        stmt.clearBindings();

        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(1, group_id);
        }

        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }

        Long team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindLong(3, team_id);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read from the cursor.
        return null;
    }

    @Override
    public RelationGroupTeam readEntity(Cursor cursor, int offset) {
        // Every column is nullable and so is checked with isNull; with offset 2, team_id comes
        // from column 4.
        RelationGroupTeam entity = new RelationGroupTeam( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // group_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // team_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RelationGroupTeam entity, int offset) {
        // Writes into a given instance, using the same offsets as the constructor variant.
        entity.setGroup_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeam_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(RelationGroupTeam entity, long rowId) {
        // Discards rowId because the entity has no key field.
        return null;
    }

    @Override
    public Void getKey(RelationGroupTeam entity) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RelationGroupTeam entity) {
        // Always false, so no entity is treated as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
