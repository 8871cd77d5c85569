package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

public class RelationCategoryCheckItemDao$Properties {
    /**
     * Ordinals follow the CREATE TABLE column order. Id is the only entry passing true, and it
     * maps to ID, not _id.
     */
    public final static Property Id = new Property(0, String.class, "id", true, "ID");
    public final static Property Team_id = new Property(1, Long.TYPE, "team_id", false, "TEAM_ID");
    public final static Property Category_id = new Property(2, Long.TYPE, "category_id", false, "CATEGORY_ID");
    public final static Property Check_item_id = new Property(3, Long.TYPE, "check_item_id", false, "CHECK_ITEM_ID");
    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(5, Long.class, "deleted", false, "DELETED");
}
