package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity ReportData.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ReportDataDao$Properties {
    /**
     * Only Report_uid has true as the fourth argument, and it is the one PRIMARY KEY column in
     * createTable.
     */
    public final static Property Report_uid = new Property(0, String.class, "report_uid", true, "REPORT_UID");
    public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    public final static Property Task_id = new Property(2, Long.class, "task_id", false, "TASK_ID");
    public final static Property Port_id = new Property(3, Integer.class, "port_id", false, "PORT_ID");
    public final static Property Create_at = new Property(4, Long.class, "create_at", false, "CREATE_AT");
}
