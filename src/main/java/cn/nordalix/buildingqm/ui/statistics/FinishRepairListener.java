/*
 * Callback run after a repair has been saved as finished.
 */
package cn.nordalix.buildingqm.ui.statistics;

public interface FinishRepairListener {
    void onFinishRepair();
}
