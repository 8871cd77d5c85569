package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity AssignUser and their column names.
 */
public class AssignUserDao$Properties {
    /**
     * Ordinals 0 to 8 follow AssignUserDao's column order. Primitive long marks the NOT NULL
     * columns, and boxed Long marks the nullable ones.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Project_id = new f(1, long.class, "project_id", false, "PROJECT_ID");
    public final static f User_id = new f(2, long.class, "user_id", false, "USER_ID");
    public final static f Area_id = new f(3, long.class, "area_id", false, "AREA_ID");
    public final static f Category_id = new f(4, long.class, "category_id", false, "CATEGORY_ID");
    public final static f Check_item_id = new f(5, long.class, "check_item_id", false, "CHECK_ITEM_ID");
    public final static f Check_standard_id = new f(6, long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static f Updated = new f(7, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(8, Long.class, "deleted", false, "DELETED");
}
