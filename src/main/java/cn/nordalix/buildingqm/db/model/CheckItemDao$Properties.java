package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity CheckItem.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class CheckItemDao$Properties{

    /**
     * The column name "ID" differs from Category's "_id" and must match CHECK_ITEM's createTable.
     * The first argument is the column position and the cursor offset.
     */
    public final static f Id = new f(0, Long.class, "id", true, "ID");
    /**
     * Father_id and Team_id use long.class, matching their NOT NULL columns and their unchecked
     * binding and reading in CheckItemDao.
     */
    public final static f Father_id = new f(1, long.class, "father_id", false, "FATHER_ID");
    public final static f Team_id = new f(2, long.class, "team_id", false, "TEAM_ID");
    public final static f Name = new f(3, String.class, "name", false, "NAME");
    public final static f Type = new f(4, Integer.class, "type", false, "TYPE");
    public final static f Desc = new f(5, String.class, "desc", false, "DESC");
    public final static f Path = new f(6, String.class, "path", false, "PATH");
    public final static f Total_scores = new f(7, Double.class, "total_scores", false, "TOTAL_SCORES");
    public final static f Weight = new f(8, Integer.class, "weight", false, "WEIGHT");
    public final static f Updated = new f(9, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(10, Long.class, "deleted", false, "DELETED");
}
