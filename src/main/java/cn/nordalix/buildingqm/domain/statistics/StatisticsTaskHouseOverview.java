/*
 * Holds house-level counts for a task and turns pairs of them into percentage strings. The eleven
 * int counts are set from outside. Each of the eight get...Progress methods divides one count by
 * another through calculatePercentage and builds a new string on every call. The denominators
 * differ: check progress uses houseCount, repair progress uses hasIssueCount, audit progress uses
 * repairedCount, repair-confirm progress uses acceptApprovedCount, and the accept, watch-only and
 * reject progresses use checkedCount. Because these follow getter naming, bean-style readers see
 * them as read-only properties with no backing field.
 */
package cn.nordalix.buildingqm.domain.statistics;

public class StatisticsTaskHouseOverview {
    private int houseCount;
    private int hasIssueCount;
    private int checkedCount;
    private int repairedCount;
    private int approvedCount;
    private int repairConfirmCount;
    private int acceptHasIssueCount;
    private int acceptNoIssueCount;
    private int onlyWatchCount;
    private int rejectCount;
    private int acceptApprovedCount;

    public int getCheckedCount() {
        return checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public int getRepairConfirmCount() {
        return repairConfirmCount;
    }

    public void setRepairConfirmCount(int repairConfirmCount) {
        this.repairConfirmCount = repairConfirmCount;
    }

    public int getAcceptHasIssueCount() {
        return acceptHasIssueCount;
    }

    public void setAcceptHasIssueCount(int acceptHasIssueCount) {
        this.acceptHasIssueCount = acceptHasIssueCount;
    }

    public int getAcceptNoIssueCount() {
        return acceptNoIssueCount;
    }

    public void setAcceptNoIssueCount(int acceptNoIssueCount) {
        this.acceptNoIssueCount = acceptNoIssueCount;
    }

    public int getOnlyWatchCount() {
        return onlyWatchCount;
    }

    public void setOnlyWatchCount(int onlyWatchCount) {
        this.onlyWatchCount = onlyWatchCount;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }

    public int getRepairedCount() {
        return repairedCount;
    }

    public void setRepairedCount(int repairedCount) {
        this.repairedCount = repairedCount;
    }

    public int getApprovedCount() {
        return approvedCount;
    }

    public void setApprovedCount(int approvedCount) {
        this.approvedCount = approvedCount;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    public int getHasIssueCount() {
        return hasIssueCount;
    }

    public void setHasIssueCount(int hasIssueCount) {
        this.hasIssueCount = hasIssueCount;
    }

    public int getAcceptApprovedCount() {
        return acceptApprovedCount;
    }

    public void setAcceptApprovedCount(int acceptApprovedCount) {
        this.acceptApprovedCount = acceptApprovedCount;
    }

    /**
     * Returns "0.00%" when either side is zero, which avoids a division by zero. Otherwise it
     * returns part*100/whole. For example, part 3 and whole 8 give 37.5, formatted as "37.50%".
     * Nothing caps the result, so 5 of 4 gives "125.00%".
     */
    private String calculatePercentage(int part, int whole) {
        // The 100f literal forces float arithmetic; in plain int math, 3*100/8 would truncate to
        // 37.
        float percentage = (part == 0 || whole == 0) ? 0 : (part * 100f / whole);
        // String.format uses the default locale, so the decimal separator can be a comma on some
        // systems.
        return String.format("%.2f%%", percentage);
    }

    public String getCheckProgress() {
        return calculatePercentage(getCheckedCount(), getHouseCount());
    }

    public String getRepairProgress() {
        return calculatePercentage(getRepairedCount(), getHasIssueCount());
    }

    public String getAuditProgress() {
        // Divides approvedCount by repairedCount rather than by houseCount. With 6 approved of 8
        // repaired, this gives "75.00%".
        return calculatePercentage(getApprovedCount(), getRepairedCount());
    }

    public String getRepairConfirmProgress() {
        // This is the only ratio over acceptApprovedCount. When that count is 0, the result is
        // "0.00%" even if repairConfirmCount is positive.
        return calculatePercentage(getRepairConfirmCount(), getAcceptApprovedCount());
    }

    public String getAcceptHasIssueProgress() {
        // This and the three getters below share checkedCount as their denominator. With 10
        // checked and 4 acceptHasIssue, this returns "40.00%".
        return calculatePercentage(getAcceptHasIssueCount(), getCheckedCount());
    }

    public String getAcceptNoIssueProgress() {
        return calculatePercentage(getAcceptNoIssueCount(), getCheckedCount());
    }

    public String getOnlyWatchProgress() {
        return calculatePercentage(getOnlyWatchCount(), getCheckedCount());
    }

    public String getRejectProgress() {
        return calculatePercentage(getRejectCount(), getCheckedCount());
    }
}
