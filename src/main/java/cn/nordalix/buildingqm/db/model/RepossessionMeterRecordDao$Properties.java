package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity RepossessionMeterRecord.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RepossessionMeterRecordDao$Properties {

    /**
     * Each first argument equals the column's position in createTable and its cursor offset. Only
     * Id passes true, matching the single PRIMARY KEY column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");

    public final static Property Repossession_id = new Property(1, long.class, "repossession_id", false, "REPOSSESSION_ID");

    public final static Property Meter_type = new Property(2, int.class, "meter_type", false, "METER_TYPE");

    public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");

    public final static Property Drawing_md5_list = new Property(4, String.class, "drawing_md5_list", false, "DRAWING_MD5_LIST");

    public final static Property Client_write_at = new Property(5, Long.class, "client_write_at", false, "CLIENT_WRITE_AT");

    public final static Property Updated = new Property(6, Long.class, "updated", false, "UPDATED");

    public final static Property Deleted = new Property(7, Long.class, "deleted", false, "DELETED");

    public final static Property Task_id = new Property(8, long.class, "task_id", false, "TASK_ID");

    public final static Property Area_id = new Property(9, long.class, "area_id", false, "AREA_ID");

    public final static Property Upload_flag = new Property(10, int.class, "upload_flag", false, "UPLOAD_FLAG");

    /**
     * Boxed Boolean, like the nullable SYNC_FLAG column, so null stays distinct from false.
     */
    public final static Property Sync_flag = new Property(11, Boolean.class, "sync_flag", false, "SYNC_FLAG");
}
