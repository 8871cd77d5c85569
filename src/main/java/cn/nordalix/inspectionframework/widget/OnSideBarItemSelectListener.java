/*
 * Callback that receives the SideBarItem that was selected.
 */
package cn.nordalix.inspectionframework.widget;

public interface OnSideBarItemSelectListener {
    void onSideBarItemSelected(SideBarItem item);
}
