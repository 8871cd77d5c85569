package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity ReportDataDetail.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ReportDataDetailDao$Properties {
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Report_uid = new f(1, String.class, "report_uid", false, "REPORT_UID");
    /**
     * Data_type and Data_id use primitive classes, matching the NOT NULL columns and the primitive
     * entity fields.
     */
    public final static f Data_type = new f(2, int.class, "data_type", false, "DATA_TYPE");
    public final static f Data_id = new f(3, long.class, "data_id", false, "DATA_ID");
    public final static f Create_at = new f(4, Long.class, "create_at", false, "CREATE_AT");
}
