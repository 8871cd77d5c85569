package cn.nordalix.framework.util;

import android.hardware.SensorEvent;

public class OrientationUtils {

    /**
     * From an accelerometer reading, the clockwise turn (0, 90, 180 or 270) that makes a photo of
     * the back camera stand upright: 90 when the phone is held upright, 0 when it lies on its
     * left side, 180 on its right side, 270 upside down.
     */
    public static int getOrientation(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        if (Math.abs(x) > Math.abs(y)) {
            return x > 0 ? 0 : 180;
        }
        return y > 0 ? 90 : 270;
    }
}
