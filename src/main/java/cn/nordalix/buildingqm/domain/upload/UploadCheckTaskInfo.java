/*
 * Describes one issue or record sent in a check-task upload, as a Serializable set of fields read
 * and written only through getters and setters. Every field is a wrapper type, so each can be null
 * to mean "not sent". Links to an issue, repairer, area, category, standard, check item and task
 * are plain ids, and files are named by MD5 strings; the class never resolves or checks any of
 * them. UploadCheckTaskBO wraps one instance together with a project id and photo paths.
 */
package cn.nordalix.buildingqm.domain.upload;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * will no longer read back.
 */
public class UploadCheckTaskInfo implements Serializable {

    private Long id;
    /**
     * An Integer rather than a Boolean, so it holds whatever integer the sender uses, or null when
     * absent; nothing here checks it.
     */
    private Integer is_new;
    private Long issue_id;

    private Long repairer_id;
    private Long plan_end_on; // 计划完成日期 timestamp

    private Long area_id;  //区域id
    private Long category_id; //分类id
    private Long check_standard_id; //标准id
    private Long check_item_id; //标准项id
    private String drawing_md5; // 画图md5
    /**
     * The position pair is stored as boxed Integers, and either one can be null on its own, so
     * readers must check both before using them as a point.
     */
    private Integer pos_x;
    private Integer pos_y;

    private String title;
    private String desc;
    private Integer status;
    /**
     * One String rather than a List, like drawing_md5; splitting it into entries is left to
     * callers.
     */
    private String attachment_md5_list;
    private Integer condition;

    /**
     * Stored as given, like plan_end_on; it is never compared against any clock here.
     */
    private Long client_create_at;
    private Long task_id;
    private Integer type; //问题还是记录
    /**
     * Transient, so Java serialization leaves it out and a deserialized copy reads null here.
     */
    private transient Long issue_log_id;
    /**
     * A Long code, while issue_reason_detail beside it is free text; nothing here ties the two
     * together.
     */
    private Long issue_reason;
    private String issue_reason_detail;

    /**
     * These three strings are carried as set, with no length or null checks.
     */
    private String issue_suggest;
    private String potential_risk;
    private String preventive_action_detail;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIs_new() {
        return is_new;
    }

    public void setIs_new(Integer is_new) {
        this.is_new = is_new;
    }

    public Long getIssue_id() {
        return issue_id;
    }

    public void setIssue_id(Long issue_id) {
        this.issue_id = issue_id;
    }

    public Long getRepairer_id() {
        return repairer_id;
    }

    public void setRepairer_id(Long repairer_id) {
        this.repairer_id = repairer_id;
    }

    public Long getPlan_end_on() {
        return plan_end_on;
    }

    public void setPlan_end_on(Long plan_end_on) {
        this.plan_end_on = plan_end_on;
    }

    public Long getArea_id() {
        return area_id;
    }

    public void setArea_id(Long area_id) {
        this.area_id = area_id;
    }

    public Long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public Long getCheck_standard_id() {
        return check_standard_id;
    }

    public void setCheck_standard_id(Long check_standard_id) {
        this.check_standard_id = check_standard_id;
    }

    public Long getCheck_item_id() {
        return check_item_id;
    }

    public void setCheck_item_id(Long check_item_id) {
        this.check_item_id = check_item_id;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAttachment_md5_list() {
        return attachment_md5_list;
    }

    public void setAttachment_md5_list(String attachment_md5_list) {
        this.attachment_md5_list = attachment_md5_list;
    }

    public Integer getCondition() {
        return condition;
    }

    public void setCondition(Integer condition) {
        this.condition = condition;
    }

    public Long getClient_create_at() {
        return client_create_at;
    }

    public void setClient_create_at(Long client_create_at) {
        this.client_create_at = client_create_at;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getIssue_log_id() {
        return issue_log_id;
    }

    public void setIssue_log_id(Long issue_log_id) {
        this.issue_log_id = issue_log_id;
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
}
