/*
 * Holds one log record attached to an issue: its ids, description, status, repairer, planned end,
 * timestamps and upload flag, plus photo and attachment data. Photo data is kept in two unrelated
 * forms, a String path list and a List of FileResource objects; nothing in this class derives one
 * from the other. The full constructor fills every field except the FileResource list, which is
 * only set through its setter.
 */
package cn.nordalix.buildingqm.db.model;

import java.util.List;

public class CheckTaskIssueLog {
    private Long id;

    /**
     * Filled from parameters named check_task_issue_id in the full constructor and the setter, but
     * exposed as issue_id.
     */
    private Long issue_id;

    private Long sender_id;

    private String desc;

    private Integer status;

    private String photoPathList;

    /**
     * Not stored by any constructor, so it stays null until setPhotoInfoList is called;
     * getPhotoInfoList returns the stored reference itself.
     */
    private List<FileResource> photoInfoList;

    private String attachment_md5_list;

    private Long repairer_id;

    private Long plan_end_on;

    private Long updated;

    private Long deleted;

    private Long client_create_at;

    /**
     * A primitive, so it is 0 after the no-argument and id-only constructors, while every other
     * field in those cases stays null.
     */
    private int upload_flag;

    public CheckTaskIssueLog() {
    }

    public CheckTaskIssueLog(Long id) {
        this.id = id;
    }

    /**
     * Arguments must follow this exact order; photoPathList precedes attachment_md5_list, and both
     * are plain strings stored as given.
     */
    public CheckTaskIssueLog(Long id, Long check_task_issue_id, Long sender_id, String desc, Integer status, String photoPathList, String attachment_md5_list, Long repairer_id, Long plan_end_on, Long updated, Long deleted, Long client_create_at, int upload_flag) {
        this.id = id;
        this.issue_id = check_task_issue_id;
        this.sender_id = sender_id;
        this.desc = desc;
        this.status = status;
        this.photoPathList = photoPathList;
        this.attachment_md5_list = attachment_md5_list;
        this.repairer_id = repairer_id;
        this.plan_end_on = plan_end_on;
        this.updated = updated;
        this.deleted = deleted;
        this.client_create_at = client_create_at;
        this.upload_flag = upload_flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIssue_id() {
        return this.issue_id;
    }

    public void setIssue_id(Long check_task_issue_id) {
        this.issue_id = check_task_issue_id;
    }

    public Long getSender_id() {
        return this.sender_id;
    }

    public void setSender_id(Long sender_id) {
        this.sender_id = sender_id;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPhotoPathList() {
        return photoPathList;
    }

    public void setPhotoPathList(String photoPathList) {
        this.photoPathList = photoPathList;
    }

    public String getAttachment_md5_list() {
        return attachment_md5_list;
    }

    public void setAttachment_md5_list(String attachment_md5_list) {
        this.attachment_md5_list = attachment_md5_list;
    }

    public Long getRepairer_id() {
        return this.repairer_id;
    }

    public void setRepairer_id(Long repairer_id) {
        this.repairer_id = repairer_id;
    }

    public Long getPlan_end_on() {
        return this.plan_end_on;
    }

    public void setPlan_end_on(Long plan_end_on) {
        this.plan_end_on = plan_end_on;
    }

    public Long getUpdated() {
        return this.updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getDeleted() {
        return this.deleted;
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

    public Long getClient_create_at() {
        return client_create_at;
    }

    public void setClient_create_at(Long client_create_at) {
        this.client_create_at = client_create_at;
    }

    public int getUpload_flag() {
        return this.upload_flag;
    }

    public void setUpload_flag(int upload_flag) {
        this.upload_flag = upload_flag;
    }

    /**
     * Returns the same list object that was set, so changes made through it are visible to every
     * holder of this log.
     */
    public List<FileResource> getPhotoInfoList() {
        return photoInfoList;
    }

    public void setPhotoInfoList(List<FileResource> photoInfoList) {
        this.photoInfoList = photoInfoList;
    }
}
