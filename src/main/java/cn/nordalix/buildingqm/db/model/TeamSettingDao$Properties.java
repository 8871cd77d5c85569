package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity TeamSetting.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class TeamSettingDao$Properties {

    /**
     * Each ordinal equals the column position and cursor offset in TeamSettingDao. Reordering one
     * side alone breaks reads and queries.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");

    public final static f Team_id = new f(1, long.class, "team_id", false, "TEAM_ID");

    public final static f Key = new f(2, String.class, "key", false, "KEY");

    public final static f Value = new f(3, String.class, "value", false, "VALUE");

    public final static f Updated = new f(4, Long.class, "updated", false, "UPDATED");

    public final static f Deleted = new f(5, Long.class, "deleted", false, "DELETED");
}
