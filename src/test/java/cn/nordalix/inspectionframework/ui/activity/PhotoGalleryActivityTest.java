/*
 * Checks the full-screen photo viewer as the photo grid launches it. open starts the viewer
 * through startPhotoGallery with a list of paths and a start position, then builds the screen from
 * the captured intent. The title is expected to read position plus one over the list size and to
 * follow the pager as it moves. An empty list is expected to raise a toast.
 */
package cn.nordalix.inspectionframework.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.widget.touchgallery.GalleryWidget.GalleryViewPager;

/** The photo viewer, started as the photo grid starts it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * getNextStartedActivity takes the intent it returns off the caller's record, so each call
     * picks up its own launch.
     */
    private PhotoGalleryActivity open(ArrayList<String> paths, int position) {
        PhotoGalleryActivity.startPhotoGallery(caller, paths, position);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup().get();
    }

    @Test
    public void pagesThroughThePhotosWithTheirNumberInTheTitle() throws Exception {
        // The files are empty; only their paths and count matter for the titles checked here.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(folder.newFile("1.jpg").getPath(),
                folder.newFile("2.jpg").getPath(), folder.newFile("3.jpg").getPath()));
        PhotoGalleryActivity gallery = open(paths, 1);
        // Zero-based position 1 out of three paths shows as 2/3.
        assertEquals("2/3", gallery.getToolbar().getTitle().toString());

        GalleryViewPager pager = (GalleryViewPager) gallery.findViewById(R.id.photo_gallery_view);
        pager.setCurrentItem(2);
        // Idling runs any work the page change queued on the main looper before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", gallery.getToolbar().getTitle().toString());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/3", gallery.getToolbar().getTitle().toString());
    }

    @Test
    public void anEmptyListGivesTheNoPhotoToast() {
        // No paths at all, with position 0, is expected to give the toast rather than a page.
        open(new ArrayList<String>(), 0);
        assertEquals("no photo", ShadowToast.getTextOfLatestToast());
    }
}
