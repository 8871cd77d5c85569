package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

public class RelationTaskUserDao$Properties {
    /**
     * The ordinal is the column position and cursor offset. Relation_type uses Integer.class,
     * while the three NOT NULL ids use Long.TYPE.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Relation_type = new Property(1, Integer.class, "relation_type", false, "RELATION_TYPE");
    public final static Property Project_id = new Property(2, Long.TYPE, "project_id", false, "PROJECT_ID");
    public final static Property Task_id = new Property(3, Long.TYPE, "task_id", false, "TASK_ID");
    public final static Property User_id = new Property(4, Long.TYPE, "user_id", false, "USER_ID");
    public final static Property Updated = new Property(5, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(6, Long.class, "deleted", false, "DELETED");
}
