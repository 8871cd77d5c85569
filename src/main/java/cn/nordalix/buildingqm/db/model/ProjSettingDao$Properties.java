package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

public class ProjSettingDao$Properties {
    /**
     * The first argument is the column position and the readEntity offset. Only Id passes true,
     * matching the one PRIMARY KEY column.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Project_id = new f(1, Long.TYPE, "project_id", false, "PROJECT_ID");
    public final static f Key = new f(2, String.class, "key", false, "KEY");
    public final static f Value = new f(3, String.class, "value", false, "VALUE");
    public final static f Updated = new f(4, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(5, Long.class, "deleted", false, "DELETED");
}
