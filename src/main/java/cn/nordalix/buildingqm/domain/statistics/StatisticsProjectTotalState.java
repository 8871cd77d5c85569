/*
 * Carries seven int counts for one project: tasks, issues, records, and issues at the steps named
 * recorded, assigned, repaired and approved. Values come in only through setters, and the class
 * never sums or checks them, so nothing forces the step counts to add up to issueCount.
 */
package cn.nordalix.buildingqm.domain.statistics;

public class StatisticsProjectTotalState {
    /**
     * Every field is a primitive int starting at 0, so a count that was never set and a true zero
     * look the same to readers.
     */
    private int taskCount;
    private int issueCount;
    private int recordCount;
    private int issueRecordedCount;
    private int issueAssignedCount;
    private int issueRepairedCount;
    /**
     * The count names match StatisticsTaskIssueState, except that this class has taskCount where
     * that one has houseCount.
     */
    private int issueApprovededCount;

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getIssueCount() {
        return issueCount;
    }

    public void setIssueCount(int issueCount) {
        this.issueCount = issueCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getIssueRecordedCount() {
        return issueRecordedCount;
    }

    public void setIssueRecordedCount(int issueRecordedCount) {
        this.issueRecordedCount = issueRecordedCount;
    }

    public int getIssueAssignedCount() {
        return issueAssignedCount;
    }

    public void setIssueAssignedCount(int issueAssignedCount) {
        this.issueAssignedCount = issueAssignedCount;
    }

    public int getIssueRepairedCount() {
        return issueRepairedCount;
    }

    public void setIssueRepairedCount(int issueRepairedCount) {
        this.issueRepairedCount = issueRepairedCount;
    }

    public int getIssueApprovededCount() {
        return issueApprovededCount;
    }

    public void setIssueApprovededCount(int issueApprovededCount) {
        this.issueApprovededCount = issueApprovededCount;
    }
}
