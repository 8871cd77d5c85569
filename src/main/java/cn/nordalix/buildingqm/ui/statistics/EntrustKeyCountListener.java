/*
 * Callback through which the key-count dialog hands the confirmed number to its host.
 */
package cn.nordalix.buildingqm.ui.statistics;

public interface EntrustKeyCountListener {
    void onEntrustKeyCountChanged(int count);
}
