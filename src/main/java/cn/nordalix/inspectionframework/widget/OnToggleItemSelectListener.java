/*
 * Callback that receives the ToggleFilterItem that was selected.
 */
package cn.nordalix.inspectionframework.widget;

public interface OnToggleItemSelectListener {
    void onToggleItemSelected(ToggleFilterItem item);
}
