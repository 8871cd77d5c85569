/*
 * Carries one task's counts as seven ints: issues, houses, records, and issues at the recorded,
 * assigned, repaired and approved steps. StatisticsTask holds one of these as its issueState.
 * Values go in and out only through setters and getters, with no totals or checks.
 */
package cn.nordalix.buildingqm.domain.statistics;

public class StatisticsTaskIssueState {
    /**
     * Every field is a primitive int starting at 0, so an unset count cannot be told apart from a
     * real zero.
     */
    private int issueCount;
    /**
     * houseCount stands where StatisticsProjectTotalState has taskCount; the other six count names
     * match between the two classes.
     */
    private int houseCount;
    private int recordCount;
    private int issueRecordedCount;
    private int issueAssignedCount;
    private int issueRepairedCount;
    private int issueApprovededCount;

    public int getIssueCount() {
        return issueCount;
    }

    public void setIssueCount(int issueCount) {
        this.issueCount = issueCount;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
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
