/*
 * Receives the node chosen in a tree filter; null means no specific node.
 */
package cn.nordalix.inspectionframework.widget.filter;

import android.support.annotation.Nullable;

public interface NodeSelectListener<T> {
    void onNodeSelected(@Nullable T selectedItem);
}
