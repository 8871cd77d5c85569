/*
 * Carries one server reply with check tasks, check task issues and issue logs, plus a timestamp,
 * on top of BaseBizResponse; it has the lists of CheckTaskSingleResponse except the task–user
 * relations.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.ArrayList;
import java.util.List;

public class ReportCheckTaskResponse extends BaseBizResponse {
    /**
     * Boxed and unset by default, so it is null until set.
     */
    private Long  timestamp;
    /**
     * Each list starts as an empty ArrayList, so reading it before any setter yields an empty
     * list, not null.
     */
    private List<CheckTask> proj_check_task_list = new ArrayList<>();
    private List<CheckTaskIssue> proj_check_task_issue_list = new ArrayList<>();
    private List<CheckTaskIssueLog> proj_check_task_issue_log_list = new ArrayList<>();

    public List<CheckTask> getProj_check_task_list() {
        return proj_check_task_list;
    }

    public void setProj_check_task_list(List<CheckTask> proj_check_task_list) {
        this.proj_check_task_list = proj_check_task_list;
    }

    public List<CheckTaskIssue> getProj_check_task_issue_list() {
        return proj_check_task_issue_list;
    }

    /**
     * Setters keep the caller's list object, not a copy.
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
