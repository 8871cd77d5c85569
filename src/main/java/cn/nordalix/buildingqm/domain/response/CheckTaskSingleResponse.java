/*
 * Carries one server reply for check tasks with four lists, tasks, task–user relations, issues and
 * issue logs, plus a timestamp, on top of BaseBizResponse. All lists start empty and the timestamp
 * starts null.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.db.model.RelationTaskUser;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckTaskSingleResponse extends BaseBizResponse {
    /**
     * A boxed Long with no initial value; unboxing it before a setter runs throws
     * NullPointerException.
     */
    private Long  timestamp;
    private List<CheckTask> proj_check_task_list = new ArrayList<>();
    private List<RelationTaskUser> realtion_task_user_list = new ArrayList<>();
    private List<CheckTaskIssue> proj_check_task_issue_list = new ArrayList<>();
    private List<CheckTaskIssueLog> proj_check_task_issue_log_list = new ArrayList<>();

    public List<CheckTask> getProj_check_task_list() {
        return proj_check_task_list;
    }

    public void setProj_check_task_list(List<CheckTask> proj_check_task_list) {
        this.proj_check_task_list = proj_check_task_list;
    }

    public List<RelationTaskUser> getRealtion_task_user_list() {
        return realtion_task_user_list;
    }

    public void setRealtion_task_user_list(List<RelationTaskUser> realtion_task_user_list) {
        this.realtion_task_user_list = realtion_task_user_list;
    }

    /**
     * Returns the live list, so adding to it changes this response.
     */
    public List<CheckTaskIssue> getProj_check_task_issue_list() {
        return proj_check_task_issue_list;
    }

    /**
     * Each setter stores the given list by reference, so a caller that changes it later changes
     * this response too; passing null makes the getter return null.
     */
    public void setProj_check_task_issue_list(List<CheckTaskIssue> proj_check_task_issue_list) {
        this.proj_check_task_issue_list = proj_check_task_issue_list;
    }

    public List<CheckTaskIssueLog> getProj_check_task_issue_log_list() {
        return proj_check_task_issue_log_list;
    }

    public void setProj_check_task_issue_log_list(List<CheckTaskIssueLog> proj_check_task_issue_log_list) {
        this.proj_check_task_issue_log_list = proj_check_task_issue_log_list;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
