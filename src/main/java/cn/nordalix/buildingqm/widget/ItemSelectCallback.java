/*
 * Declares two callbacks: one taking a long item id, one taking nothing.
 */
package cn.nordalix.buildingqm.widget;

public interface ItemSelectCallback {
    void onItemSelected(long itemId);
    void onReset();
}
