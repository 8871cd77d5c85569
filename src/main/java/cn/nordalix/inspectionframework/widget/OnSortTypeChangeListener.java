/*
 * Callback that SortAndFilterBar invokes with the tab mapped to the newly checked button.
 */
package cn.nordalix.inspectionframework.widget;

public interface OnSortTypeChangeListener {
    void onSortTypeChanged(SortTab type);
}
