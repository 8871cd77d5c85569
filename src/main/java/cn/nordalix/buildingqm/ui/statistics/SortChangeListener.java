/*
 * Callback with one method signalling that the sort type changed.
 */
package cn.nordalix.buildingqm.ui.statistics;

public interface SortChangeListener {
    void onSortTypeChanged();
}
