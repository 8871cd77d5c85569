package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity CheckTaskIssue.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class CheckTaskIssueDao$Properties {
        /**
         * Each entry's first argument equals the column's offset in CheckTaskIssueDao.readEntity,
         * and its last is the column name from createTable. Both must change with the schema. Id
         * is the only entry passed true and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive classes (long, int, boolean) appear exactly for the NOT NULL columns, and
         * boxed classes for the nullable ones.
         */
        public final static Property Project_id = new Property(1, long.class, "project_id", false, "PROJECT_ID");
        public final static Property Sender_id = new Property(2, Long.class, "sender_id", false, "SENDER_ID");
        public final static Property Repairer_id = new Property(3, Long.class, "repairer_id", false, "REPAIRER_ID");
        public final static Property Task_id = new Property(4, long.class, "task_id", false, "TASK_ID");
        public final static Property Area_id = new Property(5, Long.class, "area_id", false, "AREA_ID");
        public final static Property Category_id = new Property(6, long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Check_item_id = new Property(7, Long.class, "check_item_id", false, "CHECK_ITEM_ID");
        public final static Property Check_standard_id = new Property(8, Long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
        public final static Property Drawing_md5 = new Property(9, String.class, "drawing_md5", false, "DRAWING_MD5");
        public final static Property Pos_x = new Property(10, Integer.class, "pos_x", false, "POS_X");
        public final static Property Pos_y = new Property(11, Integer.class, "pos_y", false, "POS_Y");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(13, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property Condition = new Property(15, Integer.class, "condition", false, "CONDITION");
        public final static Property Updated = new Property(16, Long.class, "updated", false, "UPDATED");
        public final static Property Deleted = new Property(17, Long.class, "deleted", false, "DELETED");
        public final static Property Plan_end_on = new Property(18, Long.class, "plan_end_on", false, "PLAN_END_ON");
        public final static Property End_on = new Property(19, Long.class, "end_on", false, "END_ON");
        public final static Property Content = new Property(20, String.class, "content", false, "CONTENT");
        public final static Property Client_create_at = new Property(21, Long.class, "client_create_at", false, "CLIENT_CREATE_AT");
        public final static Property Upload_flag = new Property(22, int.class, "upload_flag", false, "UPLOAD_FLAG");
        /**
         * Declared boolean while the column is INTEGER; the DAO converts it to and from 1 or 0.
         */
        public final static Property Sync_flag = new Property(23, boolean.class, "sync_flag", false, "SYNC_FLAG");
        public final static Property Issue_reason = new Property(24, Long.class, "issue_reason", false, "ISSUE_REASON");
        public final static Property Issue_reason_detail = new Property(25, String.class, "issue_reason_detail", false, "ISSUE_REASON_DETAIL");
        public final static Property Issue_suggest = new Property(26, String.class, "issue_suggest", false, "ISSUE_SUGGEST");
        public final static Property Potential_risk = new Property(27, String.class, "potential_risk", false, "POTENTIAL_RISK");
        public final static Property Preventive_action_detail = new Property(28, String.class, "preventive_action_detail", false, "PREVENTIVE_ACTION_DETAIL");
}
