/*
 * Holds one task's sync state: its id, whether it can be stopped, and a progress value.
 * setProgress stores any int without a range check, and toString prints the stoppable field under
 * the label isStoppable.
 */
package cn.nordalix.buildingqm.biz.sync.model;

public class TaskSyncState {
    private Long taskId;
    private boolean stoppable;
    private int progress;

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public boolean isStoppable() {
        return stoppable;
    }

    public void setStoppable(boolean stoppable) {
        this.stoppable = stoppable;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "TaskSyncState{" +
                "taskId=" + taskId +
                ", isStoppable=" + stoppable +
                ", progress=" + progress +
                '}';
    }

}
