package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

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
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Father_id = new Property(1, Long.class, "father_id", false, "FATHER_ID");
    /**
     * long.class rather than Long.class matches the NOT NULL team_id column and its unchecked
     * binding.
     */
    public final static Property Team_id = new Property(2, long.class, "team_id", false, "TEAM_ID");
    public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
    public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
    public final static Property Cls = new Property(6, Integer.class, "cls", false, "CLS");
    public final static Property Enable = new Property(7, Integer.class, "enable", false, "ENABLE");
    public final static Property Updated = new Property(8, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(9, Long.class, "deleted", false, "DELETED");
}
