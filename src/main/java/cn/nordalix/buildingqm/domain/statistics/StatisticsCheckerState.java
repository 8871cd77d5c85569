package cn.nordalix.buildingqm.domain.statistics;

/**
 * Counts of one checker: issues, records and approved issues.
 */
public class StatisticsCheckerState {
    private String realName;
    private float issuesCount;
    private float recordsCount;
    private float approvededCount;

    public String getRealName() {
        return realName;
    }

    public float getIssuesCount() {
        return issuesCount;
    }

    public float getRecordsCount() {
        return recordsCount;
    }

    public float getApprovededCount() {
        return approvededCount;
    }
}
