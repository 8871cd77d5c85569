/*
 * Holds one task id together with a list of task ids, each stored as given through its setter.
 */
package cn.nordalix.buildingqm.biz.sync.model;

import java.util.List;

public class TaskSyncIds {
    private Long taskId;
    private List<Long> taskIds;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTaskIds(List<Long> taskIds) {
        this.taskIds = taskIds;
    }

}
