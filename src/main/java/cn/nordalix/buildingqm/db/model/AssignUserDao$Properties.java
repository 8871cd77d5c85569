package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity AssignUser and their column names.
 */
public class AssignUserDao$Properties {
    /**
     * Ordinals 0 to 8 follow AssignUserDao's column order. Primitive long marks the NOT NULL
     * columns, and boxed Long marks the nullable ones.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
    public final static Property Area_id = new Property(3, long.class, "area_id", false, "AREA_ID");
    public final static Property Category_id = new Property(4, long.class, "category_id", false, "CATEGORY_ID");
    public final static Property Check_item_id = new Property(5, long.class, "check_item_id", false, "CHECK_ITEM_ID");
    public final static Property Check_standard_id = new Property(6, long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static Property Updated = new Property(7, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(8, Long.class, "deleted", false, "DELETED");
}
