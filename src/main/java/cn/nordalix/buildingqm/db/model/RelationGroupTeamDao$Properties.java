package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

public class RelationGroupTeamDao$Properties {
    /**
     * No entry passes true, because the table has no primary key column.
     */
    public final static f Group_id = new f(0, Long.class, "group_id", false, "GROUP_ID");
    public final static f Group_name = new f(1, String.class, "group_name", false, "GROUP_NAME");
    public final static f Team_id = new f(2, Long.class, "team_id", false, "TEAM_ID");
}
