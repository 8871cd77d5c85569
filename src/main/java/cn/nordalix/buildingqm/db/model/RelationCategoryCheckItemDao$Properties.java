package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

public class RelationCategoryCheckItemDao$Properties {
    /**
     * Ordinals follow the CREATE TABLE column order. Id is the only entry passing true, and it
     * maps to ID, not _id.
     */
    public final static f Id = new f(0, String.class, "id", true, "ID");
    public final static f Team_id = new f(1, Long.TYPE, "team_id", false, "TEAM_ID");
    public final static f Category_id = new f(2, Long.TYPE, "category_id", false, "CATEGORY_ID");
    public final static f Check_item_id = new f(3, Long.TYPE, "check_item_id", false, "CHECK_ITEM_ID");
    public final static f Updated = new f(4, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(5, Long.class, "deleted", false, "DELETED");
}
