/*
 * Receives the value text of the reason picked in ReasonDialogFragment.
 */
package cn.nordalix.buildingqm.ui.statistics;

public interface ReasonSelectListener {
    void onReasonSelected(String reason);
}
