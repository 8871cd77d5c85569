/*
 * Holds one task record: project and team ids, type, area and category selections stored as
 * strings, status, planned and actual times, and update and sync flags. The getters and setters
 * copy values in and out without checks. getCategoryIdsList parses category_ids through
 * CollectionUtils.parseLongList on first use and caches the result in a field that the setters and
 * constructors never touch.
 */
package cn.nordalix.buildingqm.db.model;

import cn.nordalix.inspectionframework.collection.CollectionUtils;

import java.util.List;

public class CheckTask {

    private Long id;
    /**
     * Primitive fields such as this one, team_id and status are 0, and the three primitive flags
     * are false, when the no-argument constructor is used.
     */
    private long project_id;
    private long team_id;
    private Integer task_type;
    private Long task_relation_id;
    private String area_types;
    private String area_ids;
    private String category_ids;
    private Integer category_cls;
    private int status;
    private String name;
    private Long plan_begin_on;
    private Long plan_end_on;
    private Long end_on;
    private Long updated;
    private Long deleted;
    private boolean need_update;
    private boolean had_update;
    private boolean forbidden_by_user;
    /**
     * Boxed, unlike forbidden_by_user, so it can be null as well as true or false.
     */
    private Boolean forbidden_by_server;

    private Long last_modify_issue_time;
    private Long last_sync_time;

    public List<Long> getCategoryIdsList() {
        // The parse runs on the first call and again only while the cached field is still null.
        if (categoryIdsList == null) {
            categoryIdsList = CollectionUtils.parseLongList(category_ids);
        }
        return categoryIdsList;
    }

    /**
     * setCategory_ids does not reset this cache, so after the first getCategoryIdsList call the
     * list reflects the category_ids value from that time.
     */
    private List<Long> categoryIdsList;

    /**
     * Leaves every object field null and every primitive at its default.
     */
    public CheckTask() {
    }

    /**
     * Sets only the id; every other field keeps its default.
     */
    public CheckTask(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned one to one in field order, so callers must match this exact parameter
     * order; categoryIdsList is not set and is filled on first use.
     */
    public CheckTask(Long id, long project_id, long team_id, Integer task_type, Long task_relation_id, String area_types, String area_ids, String category_ids, Integer category_cls, int status, String name, Long plan_begin_on, Long plan_end_on, Long end_on, Long updated, Long deleted, boolean need_update, boolean had_update, boolean forbidden_by_user, Boolean forbidden_by_server, Long last_modify_issue_time, Long last_sync_time) {
        this.id = id;
        this.project_id = project_id;
        this.team_id = team_id;
        this.task_type = task_type;
        this.task_relation_id = task_relation_id;
        this.area_types = area_types;
        this.area_ids = area_ids;
        this.category_ids = category_ids;
        this.category_cls = category_cls;
        this.status = status;
        this.name = name;
        this.plan_begin_on = plan_begin_on;
        this.plan_end_on = plan_end_on;
        this.end_on = end_on;
        this.updated = updated;
        this.deleted = deleted;
        this.need_update = need_update;
        this.had_update = had_update;
        this.forbidden_by_user = forbidden_by_user;
        this.forbidden_by_server = forbidden_by_server;
        this.last_modify_issue_time = last_modify_issue_time;
        this.last_sync_time = last_sync_time;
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

    public long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(long team_id) {
        this.team_id = team_id;
    }

    public Integer getTask_type() {
        return task_type;
    }

    public void setTask_type(Integer task_type) {
        this.task_type = task_type;
    }

    public Long getTask_relation_id() {
        return task_relation_id;
    }

    public void setTask_relation_id(Long task_relation_id) {
        this.task_relation_id = task_relation_id;
    }

    public String getArea_types() {
        return area_types;
    }

    public void setArea_types(String area_types) {
        this.area_types = area_types;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public Integer getCategory_cls() {
        return category_cls;
    }

    public void setCategory_cls(Integer category_cls) {
        this.category_cls = category_cls;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPlan_begin_on() {
        return plan_begin_on;
    }

    public void setPlan_begin_on(Long plan_begin_on) {
        this.plan_begin_on = plan_begin_on;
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

    /**
     * Boolean getters use the get prefix rather than is.
     */
    public boolean getNeed_update() {
        return need_update;
    }

    public void setNeed_update(boolean need_update) {
        this.need_update = need_update;
    }

    public boolean getHad_update() {
        return had_update;
    }

    public void setHad_update(boolean had_update) {
        this.had_update = had_update;
    }

    public boolean getForbidden_by_user() {
        return forbidden_by_user;
    }

    public void setForbidden_by_user(boolean forbidden_by_user) {
        this.forbidden_by_user = forbidden_by_user;
    }

    /**
     * Returns null when unset; unboxing the result straight into a boolean would then throw a
     * NullPointerException.
     */
    public Boolean getForbidden_by_server() {
        return forbidden_by_server;
    }

    public void setForbidden_by_server(Boolean forbidden_by_server) {
        this.forbidden_by_server = forbidden_by_server;
    }

    public Long getLast_modify_issue_time() {
        return last_modify_issue_time;
    }

    public void setLast_modify_issue_time(Long last_modify_issue_time) {
        this.last_modify_issue_time = last_modify_issue_time;
    }

    public Long getLast_sync_time() {
        return last_sync_time;
    }

    public void setLast_sync_time(Long last_sync_time) {
        this.last_sync_time = last_sync_time;
    }
}
