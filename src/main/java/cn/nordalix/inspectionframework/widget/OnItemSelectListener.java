/*
 * Callback that CustomSpinner invokes after a pick, with the chosen index and string.
 */
package cn.nordalix.inspectionframework.widget;

public interface OnItemSelectListener {
    void onItemSelected(int index, String item);
}
