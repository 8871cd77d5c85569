/*
 * Pager adapter that builds a SubsamplingScaleImageView for each path when ViewPager asks for that
 * page, and recycles it when the page is dropped. ViewPager may call setPrimaryItem many times.
 * The adapter remembers the last position so that the listener hears only real changes.
 */
package cn.nordalix.inspectionframework.widget.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.List;

/**
 * One zoomable page per local image file. Reports the page that becomes current.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> paths;
    private OnPageChangedListener onPageChangedListener;
    /**
     * -1 matches no page, so the first primary page is always reported.
     */
    private int currentPosition = -1;

    public GalleryPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(context);
        imageView.setImage(ImageSource.uri(paths.get(position)));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((SubsamplingScaleImageView) object).recycle();
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager can call this on layout passes as well as on a swipe. Without this check the
        // listener would fire again and again for the same page.
        if (position != currentPosition) {
            currentPosition = position;
            if (onPageChangedListener != null) {
                onPageChangedListener.onPageChanged(position);
            }
        }
    }
}
