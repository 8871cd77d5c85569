/*
 * Single no-argument callback for reporting that an action happened.
 */
package cn.nordalix.inspectionframework.widget;

public interface OnActionListener {
    void onAction();
}
