package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * The leading numbers follow the column order 0 to 12 of CHECK_TASK_ISSUE_LOG and the cursor
 * offsets in the DAO. Only Id is marked true and maps to "_id". Upload_flag uses Integer.TYPE to
 * match its primitive, NOT NULL column.
 */
public class CheckTaskIssueLogDao$Properties {
    public static final f Id = new f(0, Long.class, "id", true, "_id");
    public static final f Issue_id = new f(1, Long.class, "issue_id", false, "ISSUE_ID");
    public static final f Sender_id = new f(2, Long.class, "sender_id", false, "SENDER_ID");
    public static final f Desc = new f(3, String.class, "desc", false, "DESC");
    public static final f Status = new f(4, Integer.class, "status", false, "STATUS");
    public static final f PhotoPathList = new f(5, String.class, "photoPathList", false, "PHOTO_PATH_LIST");
    public static final f Attachment_md5_list = new f(6, String.class, "attachment_md5_list", false, "ATTACHMENT_MD5_LIST");
    public static final f Repairer_id = new f(7, Long.class, "repairer_id", false, "REPAIRER_ID");
    public static final f Plan_end_on = new f(8, Long.class, "plan_end_on", false, "PLAN_END_ON");
    public static final f Updated = new f(9, Long.class, "updated", false, "UPDATED");
    public static final f Deleted = new f(10, Long.class, "deleted", false, "DELETED");
    public static final f Client_create_at = new f(11, Long.class, "client_create_at", false, "CLIENT_CREATE_AT");
    public static final f Upload_flag = new f(12, Integer.TYPE, "upload_flag", false, "UPLOAD_FLAG");
}
