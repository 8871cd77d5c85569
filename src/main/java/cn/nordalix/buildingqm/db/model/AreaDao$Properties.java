package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity Area and their column names.
 */
public class AreaDao$Properties {
    /**
     * Ordinals 0 to 10 follow the column order in AreaDao.createTable and the readEntity offsets.
     * The last string is the quoted column name used there. Only Id passes true and maps to "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, Long.class, "project_id", false, "PROJECT_ID");
    public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    public final static Property Path = new Property(3, String.class, "path", false, "PATH");
    public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    public final static Property Drawing_md5 = new Property(5, String.class, "drawing_md5", false, "DRAWING_MD5");
    public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
    public final static Property Father_id = new Property(7, Long.class, "father_id", false, "FATHER_ID");
    public final static Property Order_by = new Property(8, Long.class, "order_by", false, "ORDER_BY");
    public final static Property Updated = new Property(9, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(10, Long.class, "deleted", false, "DELETED");
}
