package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity Category.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class CategoryDao$Properties{

    /**
     * Each first argument is the column's position in createTable and its cursor offset in
     * readEntity. The last argument is the exact column name, so "_id" must match the table's key
     * column. Only Id passes true.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Father_id = new f(1, Long.class, "father_id", false, "FATHER_ID");
    /**
     * long.class rather than Long.class matches the NOT NULL team_id column and its unchecked
     * binding.
     */
    public final static f Team_id = new f(2, long.class, "team_id", false, "TEAM_ID");
    public final static f Name = new f(3, String.class, "name", false, "NAME");
    public final static f Desc = new f(4, String.class, "desc", false, "DESC");
    public final static f Type = new f(5, Integer.class, "type", false, "TYPE");
    public final static f Cls = new f(6, Integer.class, "cls", false, "CLS");
    public final static f Enable = new f(7, Integer.class, "enable", false, "ENABLE");
    public final static f Updated = new f(8, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(9, Long.class, "deleted", false, "DELETED");
}
