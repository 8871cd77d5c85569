/*
 * Hit-tests a touch against a view by comparing raw screen coordinates with the view's position on
 * screen.
 */
package cn.nordalix.framework.util;

import android.view.MotionEvent;
import android.view.View;

public class TouchUtils {

    /**
     * Whether the touch falls inside the view's bounds on screen.
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // The right and bottom edges are exclusive: a view at x 100 that is 50 wide accepts x from
        // 100 up to just below 150.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
