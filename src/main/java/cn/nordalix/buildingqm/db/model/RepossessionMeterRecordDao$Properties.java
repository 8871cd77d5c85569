package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity RepossessionMeterRecord.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RepossessionMeterRecordDao$Properties {

    /**
     * Each first argument equals the column's position in createTable and its cursor offset. Only
     * Id passes true, matching the single PRIMARY KEY column.
     */
    public final static f Id = new f(0, Long.class, "id", true, "_id");

    public final static f Repossession_id = new f(1, long.class, "repossession_id", false, "REPOSSESSION_ID");

    public final static f Meter_type = new f(2, int.class, "meter_type", false, "METER_TYPE");

    public final static f Content = new f(3, String.class, "content", false, "CONTENT");

    public final static f Drawing_md5_list = new f(4, String.class, "drawing_md5_list", false, "DRAWING_MD5_LIST");

    public final static f Client_write_at = new f(5, Long.class, "client_write_at", false, "CLIENT_WRITE_AT");

    public final static f Updated = new f(6, Long.class, "updated", false, "UPDATED");

    public final static f Deleted = new f(7, Long.class, "deleted", false, "DELETED");

    public final static f Task_id = new f(8, long.class, "task_id", false, "TASK_ID");

    public final static f Area_id = new f(9, long.class, "area_id", false, "AREA_ID");

    public final static f Upload_flag = new f(10, int.class, "upload_flag", false, "UPLOAD_FLAG");

    /**
     * Boxed Boolean, like the nullable SYNC_FLAG column, so null stays distinct from false.
     */
    public final static f Sync_flag = new f(11, Boolean.class, "sync_flag", false, "SYNC_FLAG");
}
