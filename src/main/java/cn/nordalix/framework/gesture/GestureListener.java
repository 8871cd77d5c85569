package cn.nordalix.framework.gesture;

import android.view.MotionEvent;

/**
 * onDown is called for every down, and its result counts toward what onTouchEvent returns.
 * onShowPress and onLongPress receive the down event and return nothing. After a long press, the
 * gesture reports no scroll, fling or single tap up. onScroll distances are previous focus minus
 * current focus, so dragging right gives a negative distanceX. With several fingers, positions are
 * averaged over all pointers still down.
 */
public interface GestureListener {

    /**
     * Notified when a tap occurs with the down {@link MotionEvent}
     * that triggered it. This will be triggered immediately for
     * every down event. All other events should be preceded by this.
     *
     * @param e The down motion event.
     * @return true if the event is consumed, else false
     */
    boolean onDown(MotionEvent e);

    /**
     * The user has performed an ACTION_DOWN {@link MotionEvent} and not performed
     * a move or up yet. This event is commonly used to provide feedback.
     *
     * @param e The down motion event.
     */
    void onShowPress(MotionEvent e);


    /**
     * Notified when a tap occurs with the up {@link MotionEvent}
     * that triggered it.
     *
     * @param e The up motion event that completed the first tap
     * @return true if the event is consumed, else false
     */
    boolean onSingleTapUp(MotionEvent e);

    /**
     * Notified when a scroll occurs with the initial on down {@link MotionEvent} and the
     * current move {@link MotionEvent}. The distance in x and y is also supplied for
     * convenience.
     *
     * @param e1        The first down motion event that started the scrolling.
     * @param e2        The move motion event that triggered the current onScroll.
     * @param distanceX The distance along the X axis that has been scrolled since the last
     *                  call to onScroll. This is NOT the distance between {@code e1}
     *                  and {@code e2}.
     * @param distanceY The distance along the Y axis that has been scrolled since the last
     *                  call to onScroll. This is NOT the distance between {@code e1}
     *                  and {@code e2}.
     * @return true if the event is consumed, else false
     */
    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * Notified when an event within the screen has been long pressed.
     *
     * @param e The initial on down motion event that started the longpress.
     */
    void onLongPress(MotionEvent e);

    /**
     * Notified of a fling event when it occurs with the initial on down {@link MotionEvent}
     * and the matching up {@link MotionEvent}. The calculated velocity is supplied along
     * the x and y axis in pixels per second.
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The up motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second
     *                  along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     *                  along the y axis.
     * @return true if the event is consumed, else false
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
