package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity RelationUserGroup.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RelationUserGroupDao$Properties {
    /**
     * The first argument follows the column position in createTable and the cursor offset in
     * readEntity. Keep it in step when adding a column.
     */
    public final static f User_id = new f(0, Long.class, "user_id", false, "USER_ID");
    public final static f Project_id = new f(1, Long.class, "project_id", false, "PROJECT_ID");
    public final static f Group_id = new f(2, Long.class, "group_id", false, "GROUP_ID");
    public final static f Team_id = new f(3, Long.class, "team_id", false, "TEAM_ID");
}
