package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity ReportDataDetail.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ReportDataDetailDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Report_uid = new Property(1, String.class, "report_uid", false, "REPORT_UID");
    /**
     * Data_type and Data_id use primitive classes, matching the NOT NULL columns and the primitive
     * entity fields.
     */
    public final static Property Data_type = new Property(2, int.class, "data_type", false, "DATA_TYPE");
    public final static Property Data_id = new Property(3, long.class, "data_id", false, "DATA_ID");
    public final static Property Create_at = new Property(4, Long.class, "create_at", false, "CREATE_AT");
}
