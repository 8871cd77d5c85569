/*
 * Grid measured to its full height by NoScrollGridView, with its own touch handling switched off.
 */
package cn.nordalix.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NoScrollGridView that leaves its touches to the row it sits in.
 */
public class NoScrollNoTouchGridView extends NoScrollGridView {

    public NoScrollNoTouchGridView(Context context) {
        super(context);
    }

    public NoScrollNoTouchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollNoTouchGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes nothing, so each touch is handed back up to the parent, and the
        // grid itself neither scrolls nor clicks its items.
        return false;
    }
}
