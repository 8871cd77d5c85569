package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * The leading numbers follow the column order 0 to 12 of CHECK_TASK_ISSUE_LOG and the cursor
 * offsets in the DAO. Only Id is marked true and maps to "_id". Upload_flag uses Integer.TYPE to
 * match its primitive, NOT NULL column.
 */
public class CheckTaskIssueLogDao$Properties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property Issue_id = new Property(1, Long.class, "issue_id", false, "ISSUE_ID");
    public static final Property Sender_id = new Property(2, Long.class, "sender_id", false, "SENDER_ID");
    public static final Property Desc = new Property(3, String.class, "desc", false, "DESC");
    public static final Property Status = new Property(4, Integer.class, "status", false, "STATUS");
    public static final Property PhotoPathList = new Property(5, String.class, "photoPathList", false, "PHOTO_PATH_LIST");
    public static final Property Attachment_md5_list = new Property(6, String.class, "attachment_md5_list", false, "ATTACHMENT_MD5_LIST");
    public static final Property Repairer_id = new Property(7, Long.class, "repairer_id", false, "REPAIRER_ID");
    public static final Property Plan_end_on = new Property(8, Long.class, "plan_end_on", false, "PLAN_END_ON");
    public static final Property Updated = new Property(9, Long.class, "updated", false, "UPDATED");
    public static final Property Deleted = new Property(10, Long.class, "deleted", false, "DELETED");
    public static final Property Client_create_at = new Property(11, Long.class, "client_create_at", false, "CLIENT_CREATE_AT");
    public static final Property Upload_flag = new Property(12, Integer.TYPE, "upload_flag", false, "UPLOAD_FLAG");
}
