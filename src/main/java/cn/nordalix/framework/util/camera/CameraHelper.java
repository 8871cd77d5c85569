package cn.nordalix.framework.util.camera;

import android.app.Activity;

/**
 * The camera screen's helper; the screen drives android.hardware.Camera itself and asks it for
 * nothing yet.
 */
public class CameraHelper {

    public CameraHelper(Activity activity) {
    }
}
