package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity IssueDescLog.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class IssueDescLogDao$Properties {
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Check_standard_id = new f(1, Long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
    public final static f Desc = new f(2, String.class, "desc", false, "DESC");
    public final static f Num = new f(3, Integer.class, "num", false, "NUM");
    public final static f Updated = new f(4, Long.class, "updated", false, "UPDATED");
}
