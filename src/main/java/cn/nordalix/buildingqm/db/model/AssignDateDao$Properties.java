package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity AssignDate and their column names.
 */
public class AssignDateDao$Properties {
    /**
     * Ordinals 0 to 7 follow AssignDateDao's column order. Primitive long and int types mark the
     * NOT NULL columns, and boxed Long marks the nullable ones.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Project_id = new f(1, long.class, "project_id", false, "PROJECT_ID");
    public final static f Category_id = new f(2, long.class, "category_id", false, "CATEGORY_ID");
    public final static f Check_item_id = new f(3, long.class, "check_item_id", false, "CHECK_ITEM_ID");
    public final static f Check_standard_id = new f(4, long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static f Date_day = new f(5, int.class, "date_day", false, "DATE_DAY");
    public final static f Updated = new f(6, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(7, Long.class, "deleted", false, "DELETED");
}
