/*
 * Drives the capture screen end to end under Robolectric. A plain activity launches it through
 * CameraActivity.start, and the intent captured from the caller's shadow is replayed to build the
 * real screen. Setup then fires the fake preview surface's callbacks so the camera is open before
 * any test runs. One test presses the shutter and follows the photo into the markup screen and
 * back with a confirmed result. The other cycles the flash button and checks both the camera's
 * flash mode and the button icon after each press.
 */
package cn.nordalix.inspectionframework.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

import cn.nordalix.inspectionframework.R;

/** Photo capture on Robolectric's camera, started as the photo helpers start it. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Gives each test its own directory, so a photo left by one test can never make photo.exists()
     * pass in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File photo;
    private CameraActivity camera;

    @Before
    public void openCameraScreen() {
        // Only a path is built here and no file is created, so a file existing after the shutter
        // press shows the capture wrote it.
        photo = new File(folder.getRoot(), "issue.jpg");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity.start(caller, photo.getPath(), "Inspector", false);
        // Replaying the exact intent the start helper produced keeps the screen in step with
        // whatever extras that helper packs.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();

        // The preview surface appearing is what opens the camera.
        SurfaceView preview = (SurfaceView) ((FrameLayout) camera.findViewById(R.id.fl_camera_preview)).getChildAt(0);
        // The fake holder only records the callbacks registered on it, so each one is fired by
        // hand to stand in for the surface being created.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void shutterWritesThePhotoAndOpensTheMarkupScreen() {
        camera.findViewById(R.id.iv_take_photo).performClick();

        assertTrue(photo.exists());
        // The markup screen is expected to get the same path and user name that were given to
        // start, so it edits the very file just written.
        ShadowActivity.IntentForResult markup = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(DIYPictureActivity.class.getName(), markup.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), markup.intent.getStringExtra("DIY_SAVE_PATH"));
        assertEquals("Inspector", markup.intent.getStringExtra("EXTRA_USER_NAME"));

        // A confirmed markup ends the capture with success.
        shadowOf(camera).receiveResult(markup.intent, Activity.RESULT_OK, null);
        // The markup intent is passed back as the request so the result is matched to that launch.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals("success", shadowOf(camera).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void flashButtonCyclesOffOnAuto() {
        Camera.Parameters parameters = camera.camera.getParameters();
        // The shadow parameters report exactly these supported modes, so the button has all three
        // to cycle through.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO);
        // Starting from off fixes the first expected step as on.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

        // From off, three presses should give on, auto, then off, ending where the cycle began;
        // each index pairs a mode with the icon the button should show for it.
        String[] expected = {Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_OFF};
        int[] icons = {R.drawable.ic_camera_open_light, R.drawable.ic_camera_auto_light, R.drawable.ic_camera_close_light};
        for (int i = 0; i < expected.length; i++) {
            camera.findViewById(R.id.iv_camera_light).performClick();
            assertEquals(expected[i], camera.camera.getParameters().getFlashMode());
            // getCreatedFromResId reports which drawable resource the icon was last built from.
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) camera.findViewById(R.id.iv_camera_light)).getDrawable()).getCreatedFromResId());
        }
    }
}
