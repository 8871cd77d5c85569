package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

public class RelationGroupPermissionDao$Properties {
    /**
     * Neither entry passes true, matching a table with no primary key.
     */
    public final static Property Group_id = new Property(0, Long.class, "group_id", false, "GROUP_ID");
    public final static Property Key = new Property(1, String.class, "key", false, "KEY");
}
