package cn.nordalix.framework.gesture;

import android.view.MotionEvent;

/**
 * Optional callbacks. A GestureListener passed to GestureDetector that also implements this
 * interface is registered for them automatically. The return value of onSingleTapConfirmed does
 * not affect what onTouchEvent returns.
 */
interface DoubleTapListener {

    /**
     * The user has performed a down {@link MotionEvent} directly after a
     * previous tap. It indicates the start of the second tap of a possible
     * double-tap gesture.
     *
     * @param e The down motion event of the first tap of the double-tap.
     * @return true if the event is consumed, else false
     */
    boolean onDoubleTap(MotionEvent e);

    /**
     * The given motion event occurred during a double-tap gesture. This method
     * is called for all actions belonging to the gesture, including the initial
     * {@link MotionEvent#ACTION_DOWN}, any following
     * {@link MotionEvent#ACTION_MOVE} and {@link MotionEvent#ACTION_UP}.
     *
     * @param e The motion event that occurred during the double-tap gesture.
     * @return true if the event is consumed, else false
     */
    boolean onDoubleTapEvent(MotionEvent e);

    /**
     * The user has confirmed his/her single tap. That is, the user has
     * performed a down-{@link MotionEvent} ACTION_DOWN, an up-{@link MotionEvent}
     * ACTION_UP and nothing else within the double-tap timeout.
     *
     * @param e The motion event of the confirmed single tap.
     * @return true if the event is consumed, else false
     */
    boolean onSingleTapConfirmed(MotionEvent e);
}
