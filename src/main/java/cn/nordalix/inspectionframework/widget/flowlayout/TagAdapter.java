/*
 * Wraps a list of items for TagFlowLayout, which reads the count and then asks for one view per
 * position.
 */
package cn.nordalix.inspectionframework.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies one view per item to a TagFlowLayout.
 */
public abstract class TagAdapter<T> {

    private final List<T> items;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so setAdapter adds no tags.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(TagView parent, int position, T t);
}
