/*
 * Declares a single no-argument callback, onCancel, for listeners to implement.
 */
package cn.nordalix.buildingqm.widget;

public interface CancelCallback {
    void onCancel();
}
