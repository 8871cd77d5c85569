package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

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
        public final static f Id = new f(0, Long.class, "id", true, "_id");
        /**
         * Primitive classes (long, int, boolean) appear exactly for the NOT NULL columns, and
         * boxed classes for the nullable ones.
         */
        public final static f Project_id = new f(1, long.class, "project_id", false, "PROJECT_ID");
        public final static f Sender_id = new f(2, Long.class, "sender_id", false, "SENDER_ID");
        public final static f Repairer_id = new f(3, Long.class, "repairer_id", false, "REPAIRER_ID");
        public final static f Task_id = new f(4, long.class, "task_id", false, "TASK_ID");
        public final static f Area_id = new f(5, Long.class, "area_id", false, "AREA_ID");
        public final static f Category_id = new f(6, long.class, "category_id", false, "CATEGORY_ID");
        public final static f Check_item_id = new f(7, Long.class, "check_item_id", false, "CHECK_ITEM_ID");
        public final static f Check_standard_id = new f(8, Long.class, "check_standard_id", false, "CHECK_STANDARD_ID");
        public final static f Drawing_md5 = new f(9, String.class, "drawing_md5", false, "DRAWING_MD5");
        public final static f Pos_x = new f(10, Integer.class, "pos_x", false, "POS_X");
        public final static f Pos_y = new f(11, Integer.class, "pos_y", false, "POS_Y");
        public final static f Title = new f(12, String.class, "title", false, "TITLE");
        public final static f Type = new f(13, int.class, "type", false, "TYPE");
        public final static f Status = new f(14, int.class, "status", false, "STATUS");
        public final static f Condition = new f(15, Integer.class, "condition", false, "CONDITION");
        public final static f Updated = new f(16, Long.class, "updated", false, "UPDATED");
        public final static f Deleted = new f(17, Long.class, "deleted", false, "DELETED");
        public final static f Plan_end_on = new f(18, Long.class, "plan_end_on", false, "PLAN_END_ON");
        public final static f End_on = new f(19, Long.class, "end_on", false, "END_ON");
        public final static f Content = new f(20, String.class, "content", false, "CONTENT");
        public final static f Client_create_at = new f(21, Long.class, "client_create_at", false, "CLIENT_CREATE_AT");
        public final static f Upload_flag = new f(22, int.class, "upload_flag", false, "UPLOAD_FLAG");
        /**
         * Declared boolean while the column is INTEGER; the DAO converts it to and from 1 or 0.
         */
        public final static f Sync_flag = new f(23, boolean.class, "sync_flag", false, "SYNC_FLAG");
        public final static f Issue_reason = new f(24, Long.class, "issue_reason", false, "ISSUE_REASON");
        public final static f Issue_reason_detail = new f(25, String.class, "issue_reason_detail", false, "ISSUE_REASON_DETAIL");
        public final static f Issue_suggest = new f(26, String.class, "issue_suggest", false, "ISSUE_SUGGEST");
        public final static f Potential_risk = new f(27, String.class, "potential_risk", false, "POTENTIAL_RISK");
        public final static f Preventive_action_detail = new f(28, String.class, "preventive_action_detail", false, "PREVENTIVE_ACTION_DETAIL");
}
