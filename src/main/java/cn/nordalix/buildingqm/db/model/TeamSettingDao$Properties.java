package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity TeamSetting.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class TeamSettingDao$Properties {

    /**
     * Each ordinal equals the column position and cursor offset in TeamSettingDao. Reordering one
     * side alone breaks reads and queries.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");

    public final static Property Team_id = new Property(1, long.class, "team_id", false, "TEAM_ID");

    public final static Property Key = new Property(2, String.class, "key", false, "KEY");

    public final static Property Value = new Property(3, String.class, "value", false, "VALUE");

    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");

    public final static Property Deleted = new Property(5, Long.class, "deleted", false, "DELETED");
}
