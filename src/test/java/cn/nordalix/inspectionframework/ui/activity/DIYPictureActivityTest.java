/*
 * Checks the photo markup screen on a real JPEG. The test writes a white 400×300 image, starts the
 * screen through startDIYPicture as a caller would, draws two strokes, undoes one, rotates, and
 * confirms from the menu. It then decodes the saved file and inspects single pixels. NATIVE
 * graphics mode makes Robolectric draw into real bitmaps, which these pixel checks need.
 */
package cn.nordalix.inspectionframework.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.widget.DIYPictureView;

/** Photo markup on a real photo file, started as the camera screen starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DIYPictureActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void drawUndoRotateAndConfirmSavesTheMarkedPhoto() throws Exception {
        // Quality 95 gives the screen a real image to load, and the screen later overwrites the
        // file at the same path.
        File photo = folder.newFile("photo.jpg");
        Bitmap white = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            white.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting through the helper and replaying its intent keeps the extras and the request
        // code in step with what isDIYPictureResult checks later.
        DIYPictureActivity.startDIYPicture(caller, 90, photo.getPath(), "Inspector", false);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        DIYPictureActivity markup = Robolectric.buildActivity(DIYPictureActivity.class, started.intent).setup().get();
        DIYPictureView pictureView = (DIYPictureView) markup.findViewById(R.id.mdp_picture);

        stroke(pictureView, 20, 60, 300, 60);
        stroke(pictureView, 20, 200, 300, 200);
        // tv_edit_back acts as undo here: after it, only the first of the two strokes is expected
        // to remain.
        markup.findViewById(R.id.tv_edit_back).performClick();
        assertEquals(1, pictureView.getDrawPathSize());
        markup.findViewById(R.id.iv_rotate).performClick();
        // Confirmation comes from the options menu item, not from a view click.
        shadowOf(markup).clickMenuItem(R.id.action_ok);

        assertTrue(markup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(markup).getResultCode());
        assertTrue(DIYPictureActivity.isDIYPictureResult(started.requestCode, Activity.RESULT_OK));
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // The saved image is expected at 1000 by 1000 whatever the 400×300 input was.
        assertEquals(1000, saved.getWidth());
        assertEquals(1000, saved.getHeight());
        // The red stroke left after the undo, turned with the picture to a vertical line on the left.
        assertTrue(isRed(saved.getPixel(60 * 1000 / 320, 500)));
        assertFalse(isRed(saved.getPixel(500, 60 * 1000 / 320)));
        // The watermark: white text on a dark band along the bottom edge.
        assertTrue(Color.red(saved.getPixel(990, 990)) < 160);
        // Scans the left half of the bottom 50 rows and stops at the first pixel whose blue
        // exceeds 230, taken as the white text.
        boolean text = false;
        for (int x = 0; x < 500 && !text; x++) {
            for (int y = 950; y < 1000 && !text; y++) {
                text = Color.blue(saved.getPixel(x, y)) > 230;
            }
        }
        assertTrue(text);
    }

    /**
     * The loose thresholds allow for JPEG compression shifting the saved stroke's colour.
     */
    private static boolean isRed(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 120 && Color.blue(pixel) < 120;
    }

    /**
     * Each stroke is one DOWN, ten evenly spaced MOVE events and one UP. With floats, 20 to 300
     * steps by 28, so the moves land at x=48, 76, and so on up to 300.
     */
    private static void stroke(DIYPictureView view, float x1, float y1, float x2, float y2) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
