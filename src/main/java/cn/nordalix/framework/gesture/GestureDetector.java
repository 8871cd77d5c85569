/*
 * Turns the MotionEvents fed to onTouchEvent into callbacks on a GestureListener and, if one is
 * set, a DoubleTapListener: down, show-press, single tap, scroll, fling, long press, double tap
 * and confirmed single tap. Timed gestures use delayed messages with codes 1, 2 and 3 posted to a
 * GestureHandler, which maps them to show-press, long press and tap confirmation by reading this
 * detector's package-private fields and calling dispatchLongPress. The current down event, the
 * previous up event and a VelocityTracker carry state between calls, so every event of a gesture
 * is expected in order.
 */
package cn.nordalix.framework.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class GestureDetector {

    /**
     * Static, so each constructor call overwrites it for every detector; it is the delay after
     * tapTimeout before a long press fires.
     */
    private static int longPressTimeout = 500;
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Slops are stored squared so squared distances can be compared without square roots.
     */
    private int touchSlopSquare;

    /**
     * doubleTapTouchSlopSquare bounds how far the first tap may drift and still start a double
     * tap; doubleTapSlopSquare bounds the distance between the first and second down.
     */
    private int doubleTapTouchSlopSquare;
    private int doubleTapSlopSquare;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;
    private final Handler handler;
    final GestureListener listener;
    DoubleTapListener doubleTapListener;

    private boolean longpressEnabled;
    private boolean inLongPress;
    /**
     * alwaysInTapRegion stays true until the focus leaves touchSlop of the down focus;
     * alwaysInBiggerTapRegion uses the double-tap touch slop and gates isConsideredDoubleTap.
     */
    private boolean alwaysInTapRegion;
    private boolean alwaysInBiggerTapRegion;
    MotionEvent currentDownEvent;
    private MotionEvent previousUpEvent;
    /**
     * GestureHandler reads stillDown and sets deferConfirmSingleTap when a tap confirmation
     * arrives while the finger is still down, so ACTION_UP delivers it instead.
     */
    boolean stillDown;
    boolean deferConfirmSingleTap;

    private boolean isDoubleTapping;

    /**
     * lastFocus is where the last reported scroll left off; downFocus is the focus at the last
     * down or pointer change.
     */
    private float lastFocusX;
    private float lastFocusY;
    private float downFocusX;
    private float downFocusY;

    private VelocityTracker velocityTracker;

    public GestureDetector(Context context, GestureListener listener,
                           int longPressTime) {
        this(context, listener, null, longPressTime);
    }

    /**
     * With a handler, GestureHandler runs on that handler's Looper; without one, the no-argument
     * Handler constructor binds it to the calling thread's Looper.
     */
    public GestureDetector(Context context, GestureListener listener,
                           Handler handler, int longPressTime) {
        if (handler != null) {
            this.handler = new GestureHandler(this, handler);
        } else {
            this.handler = new GestureHandler(this);
        }

        this.listener = listener;
        // A listener implementing both interfaces, such as SimpleGestureListener, is registered
        // for double-tap callbacks without a separate call.
        if (listener instanceof DoubleTapListener) {
            setOnDoubleTapListener((DoubleTapListener) listener);
        }

        long longPressTime1 = longPressTime;
        GestureDetector.longPressTimeout = (int) longPressTime1;
        // Must run after listener is assigned, since init rejects a null listener with a
        // NullPointerException.
        init(context);

    }

    private void init(Context context) {
        if (listener == null) {
            throw new NullPointerException("OnGestureListener must not be null");
        }

        this.longpressEnabled = true;
        int touchSlop, doubleTapTouchSlop, doubleTapSlop;
        // Without a Context the unscaled ViewConfiguration values are used and doubleTapSlop is
        // fixed at 100; with one, scaled values are used except the double-tap touch slop, fixed
        // at 8.
        if (context == null) {
            touchSlop = ViewConfiguration.getTouchSlop();
            doubleTapTouchSlop = touchSlop;
            doubleTapSlop = 100;
            this.minimumFlingVelocity = ViewConfiguration
                    .getMinimumFlingVelocity();
            this.maximumFlingVelocity = ViewConfiguration
                    .getMaximumFlingVelocity();
        } else {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            doubleTapTouchSlop = 8;
            doubleTapSlop = configuration.getScaledDoubleTapSlop();
            this.minimumFlingVelocity = configuration
                    .getScaledMinimumFlingVelocity();
            this.maximumFlingVelocity = configuration
                    .getScaledMaximumFlingVelocity();
        }
        // With a touch slop of 8, touchSlopSquare is 64.
        this.touchSlopSquare = touchSlop * touchSlop;
        this.doubleTapTouchSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop;
        this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    public void setOnDoubleTapListener(DoubleTapListener onDoubleTapListener) {
        this.doubleTapListener = onDoubleTapListener;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The tracker is created lazily and dropped on ACTION_UP and cancel, so each gesture
        // starts with fresh velocity data.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        boolean pointerUp = (action & MotionEvent.ACTION_MASK) == 6;
        // When pointerUp is set, the pointer at the action index is left out of both the sum and
        // the divisor: pointers at x 0, 60 and 120 with the action index on the third give 60 / 2
        // = 30.
        int skipIndex = pointerUp ? ev.getActionIndex() : -1;

        float sumX = 0.0F;
        float sumY = 0.0F;
        int count = ev.getPointerCount();

        for (int div = 0; div < count; div++) {
            if (skipIndex != div) {
                sumX += ev.getX(div);
                sumY += ev.getY(div);
            }
        }

        int action1 = pointerUp ? count - 1 : count;
        float focusX = sumX / (float) action1;
        float focusY = sumY / (float) action1;
        boolean handled = false;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Resetting both focus points when the pointer count changes keeps the next scroll
                // delta from jumping; cancelTaps ends any tap, long-press or double-tap in
                // progress.
                this.downFocusX = this.lastFocusX = focusX;
                this.downFocusY = this.lastFocusY = focusY;
                this.cancelTaps();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.downFocusX = this.lastFocusX = focusX;
                this.downFocusY = this.lastFocusY = focusY;
                // If the lifting pointer and any remaining pointer move in opposite directions,
                // the tracker is cleared so no fling is computed: velocities (100, 0) and (-50, 0)
                // give a dot product of -5000.
                this.velocityTracker.computeCurrentVelocity(1000, (float) this.maximumFlingVelocity);
                int actionIndex = ev.getActionIndex();
                int id1 = ev.getPointerId(actionIndex);
                float x1 = this.velocityTracker.getXVelocity(id1);
                float y1 = this.velocityTracker.getYVelocity(id1);

                for (int i = 0; i < count; ++i) {
                    if (i != actionIndex) {
                        int id = ev.getPointerId(i);
                        float x2 = this.velocityTracker.getXVelocity(id);
                        float y2 = this.velocityTracker.getYVelocity(id);
                        if ((x1 * x2 + y1 * y2) < 0.0F) {
                            this.velocityTracker.clear();
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (this.doubleTapListener != null) {
                    // A pending code 3 means the previous tap's double-tap window is still open.
                    boolean prevMove = this.handler.hasMessages(3);
                    if (prevMove) {
                        this.handler.removeMessages(3);
                    }

                    // currentDownEvent still holds the first tap's down here because it is
                    // replaced only below; moving the replacement above this test would compare
                    // the second down with itself.
                    if (this.currentDownEvent != null && this.previousUpEvent != null && prevMove && this.isConsideredDoubleTap(this.currentDownEvent, this.previousUpEvent, ev)) {
                        this.isDoubleTapping = true;
                        handled |= this.doubleTapListener.onDoubleTap(this.currentDownEvent);
                        handled |= this.doubleTapListener.onDoubleTapEvent(ev);
                    } else {
                        // Not a double tap, so open a new window; when it expires GestureHandler
                        // confirms a single tap.
                        this.handler.sendEmptyMessageDelayed(3, (long) doubleTapTimeout);
                    }
                }

                this.downFocusX = this.lastFocusX = focusX;
                this.downFocusY = this.lastFocusY = focusY;
                if (this.currentDownEvent != null) {
                    this.currentDownEvent.recycle();
                }

                this.currentDownEvent = MotionEvent.obtain(ev);
                this.alwaysInTapRegion = true;
                this.alwaysInBiggerTapRegion = true;
                this.stillDown = true;
                this.inLongPress = false;
                this.deferConfirmSingleTap = false;
                if (this.longpressEnabled) {
                    this.handler.removeMessages(2);
                    // With a down time of 10000, tapTimeout 100 and longPressTimeout 500, the long
                    // press fires at 10600.
                    this.handler.sendEmptyMessageAtTime(2, this.currentDownEvent.getDownTime() + (long) tapTimeout + (long) longPressTimeout);
                }

                // Show-press fires once the finger has stayed down for tapTimeout.
                this.handler.sendEmptyMessageAtTime(1, this.currentDownEvent.getDownTime() + (long) tapTimeout);
                handled |= this.listener.onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // After a long press has fired, moves are ignored until the finger lifts.
                if (this.inLongPress) {
                    break;
                }

                // Distances are last minus current, so moving the focus 20 px right gives scrollX
                // of -20.
                float scrollX = this.lastFocusX - focusX;
                float scrollY = this.lastFocusY - focusY;
                if (this.isDoubleTapping) {
                    handled |= this.doubleTapListener.onDoubleTapEvent(ev);
                } else if (this.alwaysInTapRegion) {
                    int deltaX = (int) (focusX - this.downFocusX);
                    int deltaY = (int) (focusY - this.downFocusY);
                    int distance = deltaX * deltaX + deltaY * deltaY;
                    // Deltas are truncated to int before squaring; a move of (6, 6) gives 72,
                    // which exceeds 64 and starts scrolling.
                    if (distance > this.touchSlopSquare) {
                        handled = this.listener.onScroll(this.currentDownEvent, ev, scrollX, scrollY);
                        this.lastFocusX = focusX;
                        this.lastFocusY = focusY;
                        this.alwaysInTapRegion = false;
                        // Once scrolling starts, the double-tap window, show-press and long press
                        // are all cancelled.
                        this.handler.removeMessages(3);
                        this.handler.removeMessages(1);
                        this.handler.removeMessages(2);
                    }

                    if (distance > this.doubleTapTouchSlopSquare) {
                        this.alwaysInBiggerTapRegion = false;
                    }
                } else if (Math.abs(scrollX) >= 1.0F || Math.abs(scrollY) >= 1.0F) {
                    handled = this.listener.onScroll(this.currentDownEvent, ev, scrollX, scrollY);
                    this.lastFocusX = focusX;
                    this.lastFocusY = focusY;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.stillDown = false;
                // The copy becomes previousUpEvent for the next double-tap test.
                MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                if (this.isDoubleTapping) {
                    handled |= this.doubleTapListener.onDoubleTapEvent(ev);
                } else if (this.inLongPress) {
                    // The long press already fired, so the double-tap window is closed and no
                    // single-tap confirmation follows.
                    this.handler.removeMessages(3);
                    this.inLongPress = false;
                } else if (this.alwaysInTapRegion) {
                    handled = this.listener.onSingleTapUp(ev);
                    // The handler saw the double-tap timeout while the finger was down, so the
                    // confirmation is delivered now.
                    if (this.deferConfirmSingleTap && this.doubleTapListener != null) {
                        this.doubleTapListener.onSingleTapConfirmed(ev);
                    }
                } else {
                    VelocityTracker velocityTracker = this.velocityTracker;
                    int pointerId = ev.getPointerId(0);
                    // Units of 1000 give pixels per second, clamped to maximumFlingVelocity; a
                    // fling needs either axis above minimumFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, (float) this.maximumFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity(pointerId);
                    float velocityX = velocityTracker.getXVelocity(pointerId);
                    if (Math.abs(velocityY) > (float) this.minimumFlingVelocity || Math.abs(velocityX) > (float) this.minimumFlingVelocity) {
                        handled = this.listener.onFling(this.currentDownEvent, ev, velocityX, velocityY);
                    }
                }

                if (this.previousUpEvent != null) {
                    this.previousUpEvent.recycle();
                }

                this.previousUpEvent = currentUpEvent;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                this.isDoubleTapping = false;
                this.deferConfirmSingleTap = false;
                // Codes 1 and 2 are removed but code 3 is left, so the double-tap window or
                // pending tap confirmation survives the up.
                this.handler.removeMessages(1);
                this.handler.removeMessages(2);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.cancel();
        }

        return handled;
    }

    /**
     * Clears every timer and flag and drops the tracker, ending the gesture entirely.
     */
    private void cancel() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        this.velocityTracker.recycle();
        this.velocityTracker = null;
        this.isDoubleTapping = false;
        this.stillDown = false;
        this.alwaysInTapRegion = false;
        this.alwaysInBiggerTapRegion = false;
        this.deferConfirmSingleTap = false;
        if (this.inLongPress) {
            this.inLongPress = false;
        }

    }

    /**
     * Like cancel but keeps stillDown and the tracker, since the gesture continues with another
     * pointer down.
     */
    private void cancelTaps() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        this.isDoubleTapping = false;
        this.alwaysInTapRegion = false;
        this.alwaysInBiggerTapRegion = false;
        this.deferConfirmSingleTap = false;
        if (this.inLongPress) {
            this.inLongPress = false;
        }

    }

    /**
     * Needs the first tap to have stayed in the bigger tap region, a gap from first up to second
     * down between 40 ms and doubleTapTimeout, and downs closer than doubleTapSlop: with a 300 ms
     * timeout, ups at 1000 and downs at 1150 qualify on time.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        boolean result = false;
        if (this.alwaysInBiggerTapRegion) {
            long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
            if (deltaTime <= (long) doubleTapTimeout && deltaTime >= 40L) {
                int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
                int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
                if (deltaX * deltaX + deltaY * deltaY < this.doubleTapSlopSquare) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Removing code 3 means a long press is never also confirmed as a single tap; inLongPress
     * makes later moves ignored and the up skip tap and fling handling.
     */
    final void dispatchLongPress() {
        handler.removeMessages(TAP);
        deferConfirmSingleTap = false;
        inLongPress = true;
        listener.onLongPress(currentDownEvent);

    }

    /**
     * Must equal the code GestureHandler treats as tap confirmation.
     */
    private static final int TAP = 3;
}
