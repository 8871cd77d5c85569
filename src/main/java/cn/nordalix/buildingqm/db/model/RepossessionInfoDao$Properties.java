package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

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
    public final static f Id = new f(0, Long.class, "id", true, "_id");
    public final static f Project_id = new f(1, long.class, "project_id", false, "PROJECT_ID");
    public final static f Task_id = new f(2, long.class, "task_id", false, "TASK_ID");
    public final static f Area_id = new f(3, long.class, "area_id", false, "AREA_ID");
    public final static f Area_path_and_id = new f(4, String.class, "area_path_and_id", false, "AREA_PATH_AND_ID");
    public final static f Has_take_key = new f(5, Boolean.class, "has_take_key", false, "HAS_TAKE_KEY");
    public final static f Trust_key_count = new f(6, Integer.class, "trust_key_count", false, "TRUST_KEY_COUNT");
    public final static f Key_client_update_at = new f(7, Long.class, "key_client_update_at", false, "KEY_CLIENT_UPDATE_AT");
    public final static f Sign_status = new f(8, Integer.class, "sign_status", false, "SIGN_STATUS");
    public final static f Sign_comment = new f(9, String.class, "sign_comment", false, "SIGN_COMMENT");
    public final static f Sign_md5_list = new f(10, String.class, "sign_md5_list", false, "SIGN_MD5_LIST");
    public final static f Sign_client_update_at = new f(11, Long.class, "sign_client_update_at", false, "SIGN_CLIENT_UPDATE_AT");
    public final static f Accompany_sign_md5_list = new f(12, String.class, "accompany_sign_md5_list", false, "ACCOMPANY_SIGN_MD5_LIST");
    public final static f Accompany_sign_client_update_at = new f(13, Long.class, "accompany_sign_client_update_at", false, "ACCOMPANY_SIGN_CLIENT_UPDATE_AT");
    public final static f Repair_status = new f(14, Integer.class, "repair_status", false, "REPAIR_STATUS");
    public final static f Repair_sign_md5_list = new f(15, String.class, "repair_sign_md5_list", false, "REPAIR_SIGN_MD5_LIST");
    public final static f Repair_client_update_at = new f(16, Long.class, "repair_client_update_at", false, "REPAIR_CLIENT_UPDATE_AT");
    public final static f Remark = new f(17, String.class, "remark", false, "REMARK");
    public final static f Expect_date = new f(18, Long.class, "expect_date", false, "EXPECT_DATE");
    public final static f Status = new f(19, Integer.class, "status", false, "STATUS");
    public final static f Status_client_update_at = new f(20, Long.class, "status_client_update_at", false, "STATUS_CLIENT_UPDATE_AT");
    public final static f Updated = new f(21, Long.class, "updated", false, "UPDATED");
    public final static f Deleted = new f(22, Long.class, "deleted", false, "DELETED");
    /**
     * The primitive types here (long for the three IDs, int for Upload_flag) line up with the NOT
     * NULL columns. Every other property uses a boxed type and a nullable column.
     */
    public final static f Upload_flag = new f(23, int.class, "upload_flag", false, "UPLOAD_FLAG");
}
