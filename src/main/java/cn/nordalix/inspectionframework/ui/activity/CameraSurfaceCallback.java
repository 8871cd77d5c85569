/*
 * Ties the camera's lifetime to the preview surface of the activity. The camera is opened and
 * previewing when the surface appears, autofocus runs on every surface change, and the camera is
 * released when the surface goes away.
 */
package cn.nordalix.inspectionframework.ui.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;

final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final CameraActivity activity;

    CameraSurfaceCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (activity.camera != null) {
                activity.camera.stopPreview();
                activity.camera.release();
                // Clearing the field lets the next surfaceCreated open the camera again.
                activity.camera = null;
            }
        } catch (Exception e) {
            // 释放相机失败时忽略
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens only when no camera is held, so a repeated callback does not open a second one.
        if (activity.camera == null) {
            try {
                activity.camera = Camera.open();
                activity.camera.setPreviewDisplay(holder);
                activity.configureCamera();
                activity.camera.startPreview();
            } catch (Throwable e) {
                e.printStackTrace();
                activity.showOpenCameraError();
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.autoFocus();
    }
}
