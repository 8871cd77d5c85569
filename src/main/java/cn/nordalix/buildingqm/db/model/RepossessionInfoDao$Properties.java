package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity RepossessionInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RepossessionInfoDao$Properties {
    /**
     * The first argument of each entry is the column position used in createTable, in bindValues
     * (as index minus one) and in readEntity. The last argument is the exact column name. Both
     * must change with the schema. Only Id passes true as its fourth argument, matching the single
     * PRIMARY KEY column "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
    public final static Property Task_id = new Property(2, long.class, "task_id", false, "TASK_ID");
    public final static Property Area_id = new Property(3, long.class, "area_id", false, "AREA_ID");
    public final static Property Area_path_and_id = new Property(4, String.class, "area_path_and_id", false, "AREA_PATH_AND_ID");
    public final static Property Has_take_key = new Property(5, Boolean.class, "has_take_key", false, "HAS_TAKE_KEY");
    public final static Property Trust_key_count = new Property(6, Integer.class, "trust_key_count", false, "TRUST_KEY_COUNT");
    public final static Property Key_client_update_at = new Property(7, Long.class, "key_client_update_at", false, "KEY_CLIENT_UPDATE_AT");
    public final static Property Sign_status = new Property(8, Integer.class, "sign_status", false, "SIGN_STATUS");
    public final static Property Sign_comment = new Property(9, String.class, "sign_comment", false, "SIGN_COMMENT");
    public final static Property Sign_md5_list = new Property(10, String.class, "sign_md5_list", false, "SIGN_MD5_LIST");
    public final static Property Sign_client_update_at = new Property(11, Long.class, "sign_client_update_at", false, "SIGN_CLIENT_UPDATE_AT");
    public final static Property Accompany_sign_md5_list = new Property(12, String.class, "accompany_sign_md5_list", false, "ACCOMPANY_SIGN_MD5_LIST");
    public final static Property Accompany_sign_client_update_at = new Property(13, Long.class, "accompany_sign_client_update_at", false, "ACCOMPANY_SIGN_CLIENT_UPDATE_AT");
    public final static Property Repair_status = new Property(14, Integer.class, "repair_status", false, "REPAIR_STATUS");
    public final static Property Repair_sign_md5_list = new Property(15, String.class, "repair_sign_md5_list", false, "REPAIR_SIGN_MD5_LIST");
    public final static Property Repair_client_update_at = new Property(16, Long.class, "repair_client_update_at", false, "REPAIR_CLIENT_UPDATE_AT");
    public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
    public final static Property Expect_date = new Property(18, Long.class, "expect_date", false, "EXPECT_DATE");
    public final static Property Status = new Property(19, Integer.class, "status", false, "STATUS");
    public final static Property Status_client_update_at = new Property(20, Long.class, "status_client_update_at", false, "STATUS_CLIENT_UPDATE_AT");
    public final static Property Updated = new Property(21, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(22, Long.class, "deleted", false, "DELETED");
    /**
     * The primitive types here (long for the three IDs, int for Upload_flag) line up with the NOT
     * NULL columns. Every other property uses a boxed type and a nullable column.
     */
    public final static Property Upload_flag = new Property(23, int.class, "upload_flag", false, "UPLOAD_FLAG");
}
