/*
 * ViewPager subclass with only the two standard constructors, so it can be built in code or from
 * XML with no changed behaviour.
 */
package cn.nordalix.inspectionframework.widget.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for zoomable pages.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
