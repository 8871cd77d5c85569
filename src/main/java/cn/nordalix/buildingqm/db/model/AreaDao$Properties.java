package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity Area and their column names.
 */
public class AreaDao$Properties {
    /**
     * Ordinals 0 to 10 follow the column order in AreaDao.createTable and the readEntity offsets.
     * The last string is the quoted column name used there. Only Id passes true and maps to "_id".
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Project_id = new f(1, Long.class, "project_id", false, "PROJECT_ID");
    public final static f Name = new f(2, String.class, "name", false, "NAME");
    public final static f Path = new f(3, String.class, "path", false, "PATH");
    public final static f Type = new f(4, Integer.class, "type", false, "TYPE");
    public final static f Drawing_md5 = new f(5, String.class, "drawing_md5", false, "DRAWING_MD5");
    public final static f Location = new f(6, String.class, "location", false, "LOCATION");
    public final static f Father_id = new f(7, Long.class, "father_id", false, "FATHER_ID");
    public final static f Order_by = new f(8, Long.class, "order_by", false, "ORDER_BY");
    public final static f Updated = new f(9, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(10, Long.class, "deleted", false, "DELETED");
}
