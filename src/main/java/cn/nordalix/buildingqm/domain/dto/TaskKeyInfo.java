/*
 * Carries a task's id, name and code together; the id is a boxed Long, and all three stay null
 * until their setters run.
 */
package cn.nordalix.buildingqm.domain.dto;

public class TaskKeyInfo {
    private Long taskId;
    private String taskName;
    private String taskCode;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
}
