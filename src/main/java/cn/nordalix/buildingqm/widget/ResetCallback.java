/*
 * Declares a single no-argument callback method named onRefresh.
 */
package cn.nordalix.buildingqm.widget;

public interface ResetCallback {
    void onRefresh();
}
