package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity CheckItem.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class CheckItemDao$Properties{

    /**
     * The column name "ID" differs from Category's "_id" and must match CHECK_ITEM's createTable.
     * The first argument is the column position and the cursor offset.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    /**
     * Father_id and Team_id use long.class, matching their NOT NULL columns and their unchecked
     * binding and reading in CheckItemDao.
     */
    public final static Property Father_id = new Property(1, long.class, "father_id", false, "FATHER_ID");
    public final static Property Team_id = new Property(2, long.class, "team_id", false, "TEAM_ID");
    public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    public final static Property Desc = new Property(5, String.class, "desc", false, "DESC");
    public final static Property Path = new Property(6, String.class, "path", false, "PATH");
    public final static Property Total_scores = new Property(7, Double.class, "total_scores", false, "TOTAL_SCORES");
    public final static Property Weight = new Property(8, Integer.class, "weight", false, "WEIGHT");
    public final static Property Updated = new Property(9, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(10, Long.class, "deleted", false, "DELETED");
}
