package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * One entry per CHECK_TASK column. The first argument is the column position used as the cursor
 * offset, which is one less than the bind index. The last argument is the column name as written
 * in CREATE TABLE.
 */
public class CheckTaskDao$Properties {

    /**
     * This is the only entry marked true, matching _id as the sole primary key column.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    /**
     * Primitive classes line up with NOT NULL columns, and boxed classes with nullable ones.
     */
    public final static f Project_id = new f(1, long.class, "project_id", false, "PROJECT_ID");
    public final static f Team_id = new f(2, long.class, "team_id", false, "TEAM_ID");
    public final static f Task_type = new f(3, Integer.class, "task_type", false, "TASK_TYPE");
    public final static f Task_relation_id = new f(4, Long.class, "task_relation_id", false, "TASK_RELATION_ID");
    public final static f Area_types = new f(5, String.class, "area_types", false, "AREA_TYPES");
    public final static f Area_ids = new f(6, String.class, "area_ids", false, "AREA_IDS");
    public final static f Category_ids = new f(7, String.class, "category_ids", false, "CATEGORY_IDS");
    public final static f Category_cls = new f(8, Integer.class, "category_cls", false, "CATEGORY_CLS");
    public final static f Status = new f(9, int.class, "status", false, "STATUS");
    public final static f Name = new f(10, String.class, "name", false, "NAME");
    public final static f Plan_begin_on = new f(11, Long.class, "plan_begin_on", false, "PLAN_BEGIN_ON");
    public final static f Plan_end_on = new f(12, Long.class, "plan_end_on", false, "PLAN_END_ON");
    public final static f End_on = new f(13, Long.class, "end_on", false, "END_ON");
    public final static f Updated = new f(14, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(15, Long.class, "deleted", false, "DELETED");
    public final static f Need_update = new f(16, boolean.class, "need_update", false, "NEED_UPDATE");
    public final static f Had_update = new f(17, boolean.class, "had_update", false, "HAD_UPDATE");
    public final static f Forbidden_by_user = new f(18, boolean.class, "forbidden_by_user", false, "FORBIDDEN_BY_USER");
    public final static f Forbidden_by_server = new f(19, Boolean.class, "forbidden_by_server", false, "FORBIDDEN_BY_SERVER");
    public final static f Last_modify_issue_time = new f(20, Long.class, "last_modify_issue_time", false, "LAST_MODIFY_ISSUE_TIME");
    public final static f Last_sync_time = new f(21, Long.class, "last_sync_time", false, "LAST_SYNC_TIME");
}
