package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity ReportData.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ReportDataDao$Properties {
    /**
     * Only Report_uid has true as the fourth argument, and it is the one PRIMARY KEY column in
     * createTable.
     */
    public final static f Report_uid = new f(0, String.class, "report_uid", true, "REPORT_UID");
    public final static f Data = new f(1, String.class, "data", false, "DATA");
    public final static f Task_id = new f(2, Long.class, "task_id", false, "TASK_ID");
    public final static f Port_id = new f(3, Integer.class, "port_id", false, "PORT_ID");
    public final static f Create_at = new f(4, Long.class, "create_at", false, "CREATE_AT");
}
