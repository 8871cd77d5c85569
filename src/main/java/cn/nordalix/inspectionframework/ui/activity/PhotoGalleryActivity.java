/*
 * Shows a list of photo paths in a swipeable pager opened at a given index, with the toolbar title
 * tracking the page as current over total. startPhotoGallery packs the paths and the start index
 * into the intent. onCreate reads them back, builds the adapter with a page-change listener that
 * updates the title, and hands the adapter to the pager.
 */
package cn.nordalix.inspectionframework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.widget.touchgallery.GalleryWidget.GalleryPagerAdapter;
import cn.nordalix.inspectionframework.widget.touchgallery.GalleryWidget.GalleryViewPager;
import cn.nordalix.inspectionframework.widget.touchgallery.GalleryWidget.OnPageChangedListener;

import java.util.ArrayList;

public class PhotoGalleryActivity extends TitleActivity {

    private static final String EXTRA_PHOTO_PATHS = "PHOTO_PATHS";
    private static final String EXTRA_PHOTO_GALLERY_POSITION = "PHOTO_GALLERY_POSITION";

    private GalleryPagerAdapter adapter;
    private ArrayList<String> photoPaths;
    private GalleryViewPager galleryPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        Intent intent = getIntent();
        photoPaths = intent.getStringArrayListExtra(EXTRA_PHOTO_PATHS);
        // With no paths only a toast appears; the pager is never set up and no title is set.
        if (photoPaths == null || photoPaths.isEmpty()) {
            ToastUtils.showToast(this, "no photo");
        } else {
            int position = intent.getIntExtra(EXTRA_PHOTO_GALLERY_POSITION, 0);
            // Positions are zero-based but the title is one-based: index 2 of five paths shows
            // 3/5.
            updatePageIndicator(position + 1);
            adapter = new GalleryPagerAdapter(this, photoPaths);
            adapter.setOnPageChangedListener(new OnPageChangedListener() {
                @Override
                public void onPageChanged(int newPosition) {
                    updatePageIndicator(newPosition + 1);
                }
            });

            galleryPager = (GalleryViewPager) findViewById(R.id.photo_gallery_view);
            galleryPager.setOffscreenPageLimit(3);
            galleryPager.setAdapter(adapter);
            galleryPager.setCurrentItem(position);
        }
    }

    /**
     * Reads photoPaths.size(), so it must only be called once the list is known to be non-null.
     */
    final void updatePageIndicator(int currentPage) {
        setToolbarTitle( "" + currentPage + "/" + photoPaths.size());
    }

    public static void startPhotoGallery(Context context, ArrayList<String> photoPaths, int position) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTO_PATHS, photoPaths);
        intent.putExtra(EXTRA_PHOTO_GALLERY_POSITION, position);
        context.startActivity(intent);
    }
}
