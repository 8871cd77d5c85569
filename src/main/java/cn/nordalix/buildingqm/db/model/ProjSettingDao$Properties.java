package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

public class ProjSettingDao$Properties {
    /**
     * The first argument is the column position and the readEntity offset. Only Id passes true,
     * matching the one PRIMARY KEY column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, Long.TYPE, "project_id", false, "PROJECT_ID");
    public final static Property Key = new Property(2, String.class, "key", false, "KEY");
    public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    public final static Property Updated = new Property(4, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(5, Long.class, "deleted", false, "DELETED");
}
