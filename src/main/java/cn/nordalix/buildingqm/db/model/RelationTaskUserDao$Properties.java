package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

public class RelationTaskUserDao$Properties {
    /**
     * The ordinal is the column position and cursor offset. Relation_type uses Integer.class,
     * while the three NOT NULL ids use Long.TYPE.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Relation_type = new f(1, Integer.class, "relation_type", false, "RELATION_TYPE");
    public final static f Project_id = new f(2, Long.TYPE, "project_id", false, "PROJECT_ID");
    public final static f Task_id = new f(3, Long.TYPE, "task_id", false, "TASK_ID");
    public final static f User_id = new f(4, Long.TYPE, "user_id", false, "USER_ID");
    public final static f Updated = new f(5, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(6, Long.class, "deleted", false, "DELETED");
}
