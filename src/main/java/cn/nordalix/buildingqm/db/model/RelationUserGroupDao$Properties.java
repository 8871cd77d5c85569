package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity RelationUserGroup.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RelationUserGroupDao$Properties {
    /**
     * The first argument follows the column position in createTable and the cursor offset in
     * readEntity. Keep it in step when adding a column.
     */
    public final static Property User_id = new Property(0, Long.class, "user_id", false, "USER_ID");
    public final static Property Project_id = new Property(1, Long.class, "project_id", false, "PROJECT_ID");
    public final static Property Group_id = new Property(2, Long.class, "group_id", false, "GROUP_ID");
    public final static Property Team_id = new Property(3, Long.class, "team_id", false, "TEAM_ID");
}
