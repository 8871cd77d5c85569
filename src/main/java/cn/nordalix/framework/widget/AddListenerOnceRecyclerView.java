/*
 * RecyclerView that keeps only the first item-touch listener added to it and silently drops every
 * later addOnItemTouchListener call.
 */
package cn.nordalix.framework.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AddListenerOnceRecyclerView extends RecyclerView {
    private boolean listenerAdded = false;

    public AddListenerOnceRecyclerView(Context context) {
        super(context);
    }

    public AddListenerOnceRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddListenerOnceRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addOnItemTouchListener(OnItemTouchListener listener) {
        // The flag is never cleared, because removal is not overridden, so removing the listener
        // does not let another be added.
        if (!listenerAdded) {
            super.addOnItemTouchListener(listener);
            listenerAdded = true;
        }
    }
}
