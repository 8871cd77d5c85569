/*
 * Gives no-op implementations of both GestureListener and DoubleTapListener so a subclass
 * overrides only the callbacks it needs; every boolean callback returns false, reporting the event
 * as not consumed. Passing one to GestureDetector also registers it for double-tap callbacks.
 */
package cn.nordalix.framework.gesture;

import android.view.MotionEvent;

public class SimpleGestureListener implements DoubleTapListener, GestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }


    @Override
    public void onShowPress(MotionEvent e) {

    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

}
