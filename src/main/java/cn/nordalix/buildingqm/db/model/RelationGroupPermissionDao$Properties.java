package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

public class RelationGroupPermissionDao$Properties {
    /**
     * Neither entry passes true, matching a table with no primary key.
     */
    public final static f Group_id = new f(0, Long.class, "group_id", false, "GROUP_ID");
    public final static f Key = new f(1, String.class, "key", false, "KEY");
}
