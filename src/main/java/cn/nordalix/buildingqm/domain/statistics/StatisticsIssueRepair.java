/*
 * Carries five float figures about issue repairs, split by the names into finished and unfinished,
 * in time and over time, plus one for issues with no planned end. Values go in through setters and
 * come out through getters; nothing here totals or relates them.
 */
package cn.nordalix.buildingqm.domain.statistics;

public class StatisticsIssueRepair {
    /**
     * Float rather than int, so fractional values can be stored; each field starts at 0.0f, so an
     * unset figure reads as zero, not as absent.
     */
    private float intimeFinish;
    private float overtimeFinish;
    private float intimeUnfinish;
    private float overtimeUnfinish;
    private float noPlanEndOn;

    public float getNoPlanEndOn() {
        return noPlanEndOn;
    }

    public void setNoPlanEndOn(float noPlanEndOn) {
        this.noPlanEndOn = noPlanEndOn;
    }

    public float getOvertimeUnfinish() {
        return overtimeUnfinish;
    }

    public void setOvertimeUnfinish(float overtimeUnfinish) {
        this.overtimeUnfinish = overtimeUnfinish;
    }

    public float getIntimeUnfinish() {
        return intimeUnfinish;
    }

    public void setIntimeUnfinish(float intimeUnfinish) {
        this.intimeUnfinish = intimeUnfinish;
    }

    public float getOvertimeFinish() {
        return overtimeFinish;
    }

    public void setOvertimeFinish(float overtimeFinish) {
        this.overtimeFinish = overtimeFinish;
    }

    public float getIntimeFinish() {
        return intimeFinish;
    }

    public void setIntimeFinish(float intimeFinish) {
        this.intimeFinish = intimeFinish;
    }
}
