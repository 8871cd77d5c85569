package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

public class RelationGroupTeamDao$Properties {
    /**
     * No entry passes true, because the table has no primary key column.
     */
    public final static Property Group_id = new Property(0, Long.class, "group_id", false, "GROUP_ID");
    public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
    public final static Property Team_id = new Property(2, Long.class, "team_id", false, "TEAM_ID");
}
