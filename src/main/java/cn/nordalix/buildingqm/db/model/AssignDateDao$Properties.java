package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity AssignDate and their column names.
 */
public class AssignDateDao$Properties {
    /**
     * Ordinals 0 to 7 follow AssignDateDao's column order. Primitive long and int types mark the
     * NOT NULL columns, and boxed Long marks the nullable ones.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property Category_id = new Property(2, long.class, "category_id", false, "CATEGORY_ID");
    public final static Property Check_item_id = new Property(3, long.class, "check_item_id", false, "CHECK_ITEM_ID");
    public final static Property Check_standard_id = new Property(4, long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static Property Date_day = new Property(5, int.class, "date_day", false, "DATE_DAY");
    public final static Property Updated = new Property(6, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(7, Long.class, "deleted", false, "DELETED");
}
