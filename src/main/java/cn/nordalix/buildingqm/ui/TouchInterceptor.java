/*
 * Single-method callback handed a touch MotionEvent that returns a boolean.
 */
package cn.nordalix.buildingqm.ui;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean interceptTouch(MotionEvent event);
}
