/*
 * Runs the delayed gesture steps that GestureDetector posts, on the Looper chosen at construction.
 * Each message code calls back into the detector's package-private fields: show-press with the
 * current down event, long press through dispatchLongPress, and single-tap confirmation, which is
 * sent now or deferred until the finger lifts.
 */
package cn.nordalix.framework.gesture;

import android.os.Handler;
import android.os.Message;

class GestureHandler extends Handler {
    final GestureDetector detector;

    GestureHandler(GestureDetector detector) {
        super();
        this.detector = detector;
    }

    GestureHandler(GestureDetector detector, Handler handler) {
        super(handler.getLooper());
        this.detector = detector;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PRESS:
                detector.listener.onShowPress(detector.currentDownEvent);
                break;

            case LONG_PRESS:
                detector.dispatchLongPress();
                break;

            case TAP:
                // If the user's finger is still down, do not count it as a tap
                if (detector.doubleTapListener != null) {
                    if (!detector.stillDown) {
                        detector.doubleTapListener.onSingleTapConfirmed(detector.currentDownEvent);
                    } else {
                        detector.deferConfirmSingleTap = true;
                    }
                }
                break;

            default:
                // GestureDetector posts only codes 1, 2 and 3, so any other code is rejected.
                throw new RuntimeException("Unknown message " + msg);
        }
    }

    private static final int SHOW_PRESS = 1;

    private static final int LONG_PRESS = 2;

    private static final int TAP = 3;

}
