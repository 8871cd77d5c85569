/*
 * Receives each captured photo and stores its bytes on the activity in a new Bundle under the key
 * bytes. It then passes the bytes to handlePicture and restarts the preview, which the camera
 * stops after a capture.
 */
package cn.nordalix.inspectionframework.ui.activity;

import android.hardware.Camera;
import android.os.Bundle;

final class CameraPictureCallback implements Camera.PictureCallback {

    final CameraActivity activity;

    CameraPictureCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        activity.savedState = new Bundle();
        activity.savedState.putByteArray("bytes", data);
        activity.handlePicture(data);
        camera.startPreview();
    }
}
