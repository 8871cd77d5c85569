/*
 * Holds one CHECK_TASK_ISSUE row. It records the project and task the issue belongs to, sender and
 * repairer ids, an optional area, a drawing_md5 with pos_x and pos_y, the category, check item and
 * standard it concerns, and its text, type, status, dates and two flags. Values come in through
 * the 29-argument constructor or the setters. Once a DAO has called __setDaoSession,
 * getCheckTaskIssueLogs queries the issue's log rows by its id; before that it throws.
 */
package cn.nordalix.buildingqm.db.model;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CHECK_TASK_ISSUE".
 */
public class CheckTaskIssue {

    /**
     * The key is boxed and may be null. getCheckTaskIssueLogs passes it unchanged to the log
     * query.
     */
    private Long id;
    /**
     * project_id, task_id and category_id are primitive and so always hold a number, 0 when unset.
     * The other ids here are Long and may be null, so unboxing them needs a null check first.
     */
    private long project_id;
    private Long sender_id;
    private Long repairer_id;
    private long task_id;
    private Long area_id;
    private long category_id;
    private Long check_item_id;
    private Long check_standard_id;
    /**
     * drawing_md5, pos_x and pos_y are all nullable and are set independently; nothing here
     * requires them to be present together.
     */
    private String drawing_md5;
    private Integer pos_x;
    private Integer pos_y;
    private String title;
    /**
     * type and status are primitive ints that read 0 until set, while condition is an Integer that
     * may stay null.
     */
    private int type;
    private int status;
    private Integer condition;
    /**
     * updated through end_on are nullable Long values. Null and 0 are distinct, so a test for one
     * misses the other.
     */
    private Long updated;
    private Long deleted;
    private Long plan_end_on;
    private Long end_on;
    private String content;
    private Long client_create_at;
    /**
     * upload_flag is an int and sync_flag a boolean, defaulting to 0 and false. The boolean getter
     * is named getSync_flag, not isSync_flag.
     */
    private int upload_flag;
    private boolean sync_flag;
    /**
     * issue_reason is a nullable Long, while the detail, suggestion, risk and action fields after
     * it are nullable Strings.
     */
    private Long issue_reason;
    private String issue_reason_detail;
    private String issue_suggest;
    private String potential_risk;
    private String preventive_action_detail;

    /** Not a column; transient so that Gson neither reads nor writes it. */
    private transient DaoSession daoSession;

    /**
     * Leaves every primitive at 0 or false and every boxed or String field null, so setters must
     * fill required values before use.
     */
    public CheckTaskIssue() {
    }

    /**
     * Arguments follow field order exactly. Runs of same-typed parameters, such as sender_id and
     * repairer_id, check_item_id and check_standard_id, or the four Strings at the end, still
     * compile when swapped, so check each position when calling it.
     */
    public CheckTaskIssue(Long id, long project_id, Long sender_id, Long repairer_id, long task_id, Long area_id, long category_id, Long check_item_id, Long check_standard_id, String drawing_md5, Integer pos_x, Integer pos_y, String title, int type, int status, Integer condition, Long updated, Long deleted, Long plan_end_on, Long end_on, String content, Long client_create_at, int upload_flag, boolean sync_flag, Long issue_reason, String issue_reason_detail, String issue_suggest, String potential_risk, String preventive_action_detail) {
        this.id = id;
        this.project_id = project_id;
        this.sender_id = sender_id;
        this.repairer_id = repairer_id;
        this.task_id = task_id;
        this.area_id = area_id;
        this.category_id = category_id;
        this.check_item_id = check_item_id;
        this.check_standard_id = check_standard_id;
        this.drawing_md5 = drawing_md5;
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.title = title;
        this.type = type;
        this.status = status;
        this.condition = condition;
        this.updated = updated;
        this.deleted = deleted;
        this.plan_end_on = plan_end_on;
        this.end_on = end_on;
        this.content = content;
        this.client_create_at = client_create_at;
        this.upload_flag = upload_flag;
        this.sync_flag = sync_flag;
        this.issue_reason = issue_reason;
        this.issue_reason_detail = issue_reason_detail;
        this.issue_suggest = issue_suggest;
        this.potential_risk = potential_risk;
        this.preventive_action_detail = preventive_action_detail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public Long getSender_id() {
        return sender_id;
    }

    public void setSender_id(Long sender_id) {
        this.sender_id = sender_id;
    }

    public Long getRepairer_id() {
        return repairer_id;
    }

    public void setRepairer_id(Long repairer_id) {
        this.repairer_id = repairer_id;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public Long getArea_id() {
        return area_id;
    }

    public void setArea_id(Long area_id) {
        this.area_id = area_id;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public Long getCheck_item_id() {
        return check_item_id;
    }

    public void setCheck_item_id(Long check_item_id) {
        this.check_item_id = check_item_id;
    }

    public Long getCheck_standard_id() {
        return check_standard_id;
    }

    public void setCheck_standard_id(Long check_standard_id) {
        this.check_standard_id = check_standard_id;
    }

    public String getDrawing_md5() {
        return drawing_md5;
    }

    public void setDrawing_md5(String drawing_md5) {
        this.drawing_md5 = drawing_md5;
    }

    public Integer getPos_x() {
        return pos_x;
    }

    public void setPos_x(Integer pos_x) {
        this.pos_x = pos_x;
    }

    public Integer getPos_y() {
        return pos_y;
    }

    public void setPos_y(Integer pos_y) {
        this.pos_y = pos_y;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getCondition() {
        return condition;
    }

    public void setCondition(Integer condition) {
        this.condition = condition;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getDeleted() {
        return deleted;
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

    public Long getPlan_end_on() {
        return plan_end_on;
    }

    public void setPlan_end_on(Long plan_end_on) {
        this.plan_end_on = plan_end_on;
    }

    public Long getEnd_on() {
        return end_on;
    }

    public void setEnd_on(Long end_on) {
        this.end_on = end_on;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getClient_create_at() {
        return client_create_at;
    }

    public void setClient_create_at(Long client_create_at) {
        this.client_create_at = client_create_at;
    }

    public int getUpload_flag() {
        return upload_flag;
    }

    public void setUpload_flag(int upload_flag) {
        this.upload_flag = upload_flag;
    }

    public boolean getSync_flag() {
        return sync_flag;
    }

    public void setSync_flag(boolean sync_flag) {
        this.sync_flag = sync_flag;
    }

    public Long getIssue_reason() {
        return issue_reason;
    }

    public void setIssue_reason(Long issue_reason) {
        this.issue_reason = issue_reason;
    }

    public String getIssue_reason_detail() {
        return issue_reason_detail;
    }

    public void setIssue_reason_detail(String issue_reason_detail) {
        this.issue_reason_detail = issue_reason_detail;
    }

    public String getIssue_suggest() {
        return issue_suggest;
    }

    public void setIssue_suggest(String issue_suggest) {
        this.issue_suggest = issue_suggest;
    }

    public String getPotential_risk() {
        return potential_risk;
    }

    public void setPotential_risk(String potential_risk) {
        this.potential_risk = potential_risk;
    }

    public String getPreventive_action_detail() {
        return preventive_action_detail;
    }

    public void setPreventive_action_detail(String preventive_action_detail) {
        this.preventive_action_detail = preventive_action_detail;
    }

    /** Reads the CheckTaskIssueLog rows of this entity on each call, so rows written since are included. */
    public List<CheckTaskIssueLog> getCheckTaskIssueLogs() {
        // An issue created with new has no session until a DAO sets one, so the query cannot run
        // and this throws instead.
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        return daoSession.getCheckTaskIssueLogDao()._queryCheckTaskIssue_CheckTaskIssueLogs(id);
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stored as is; a later call replaces it, so the entity queries through whichever session
        // was set last.
        this.daoSession = daoSession;
    }

}
