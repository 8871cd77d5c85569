/*
 * Declares paired no-argument callbacks, onShow and onHide, for implementers.
 */
package cn.nordalix.buildingqm.widget;

public interface ShowHideCallback {
    void onShow();
    void onHide();
}
