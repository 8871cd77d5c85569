/*
 * Callback that SortAndFilterBar invokes when its filter view is tapped.
 */
package cn.nordalix.inspectionframework.widget;

public interface OnFilterClickListener {
    void onFilterClick();
}
