/*
 * Receives the full list of selected items after each selection change.
 */
package cn.nordalix.inspectionframework.widget.filter;

import java.util.List;

public interface SelectionListener<T> {
    void onSelectionChanged(List<T> selectedItems);
}
