package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * One entry per CHECK_TASK column. The first argument is the column position used as the cursor
 * offset, which is one less than the bind index. The last argument is the column name as written
 * in CREATE TABLE.
 */
public class CheckTaskDao$Properties {

    /**
     * This is the only entry marked true, matching _id as the sole primary key column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * Primitive classes line up with NOT NULL columns, and boxed classes with nullable ones.
     */
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property Team_id = new Property(2, long.class, "team_id", false, "TEAM_ID");
    public final static Property Task_type = new Property(3, Integer.class, "task_type", false, "TASK_TYPE");
    public final static Property Task_relation_id = new Property(4, Long.class, "task_relation_id", false, "TASK_RELATION_ID");
    public final static Property Area_types = new Property(5, String.class, "area_types", false, "AREA_TYPES");
    public final static Property Area_ids = new Property(6, String.class, "area_ids", false, "AREA_IDS");
    public final static Property Category_ids = new Property(7, String.class, "category_ids", false, "CATEGORY_IDS");
    public final static Property Category_cls = new Property(8, Integer.class, "category_cls", false, "CATEGORY_CLS");
    public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
    public final static Property Name = new Property(10, String.class, "name", false, "NAME");
    public final static Property Plan_begin_on = new Property(11, Long.class, "plan_begin_on", false, "PLAN_BEGIN_ON");
    public final static Property Plan_end_on = new Property(12, Long.class, "plan_end_on", false, "PLAN_END_ON");
    public final static Property End_on = new Property(13, Long.class, "end_on", false, "END_ON");
    public final static Property Updated = new Property(14, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(15, Long.class, "deleted", false, "DELETED");
    public final static Property Need_update = new Property(16, boolean.class, "need_update", false, "NEED_UPDATE");
    public final static Property Had_update = new Property(17, boolean.class, "had_update", false, "HAD_UPDATE");
    public final static Property Forbidden_by_user = new Property(18, boolean.class, "forbidden_by_user", false, "FORBIDDEN_BY_USER");
    public final static Property Forbidden_by_server = new Property(19, Boolean.class, "forbidden_by_server", false, "FORBIDDEN_BY_SERVER");
    public final static Property Last_modify_issue_time = new Property(20, Long.class, "last_modify_issue_time", false, "LAST_MODIFY_ISSUE_TIME");
    public final static Property Last_sync_time = new Property(21, Long.class, "last_sync_time", false, "LAST_SYNC_TIME");
}
