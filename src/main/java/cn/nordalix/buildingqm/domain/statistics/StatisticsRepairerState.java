package cn.nordalix.buildingqm.domain.statistics;

/**
 * Counts of one repairer: assigned, repaired and approved issues.
 */
public class StatisticsRepairerState {
    private String realName;
    private float assignedCount;
    private float repairedCount;
    private float approvededCount;

    public String getRealName() {
        return realName;
    }

    public float getAssignedCount() {
        return assignedCount;
    }

    public float getRepairedCount() {
        return repairedCount;
    }

    public float getApprovededCount() {
        return approvededCount;
    }
}
