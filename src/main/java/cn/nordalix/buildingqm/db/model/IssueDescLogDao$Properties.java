package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity IssueDescLog.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class IssueDescLogDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Check_standard_id = new Property(1, Long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
    public final static Property Num = new Property(3, Integer.class, "num", false, "NUM");
    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");
}
