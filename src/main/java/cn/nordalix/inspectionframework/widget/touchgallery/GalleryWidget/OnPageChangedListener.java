/*
 * Receives the index of the page GalleryPagerAdapter makes current.
 */
package cn.nordalix.inspectionframework.widget.touchgallery.GalleryWidget;

public interface OnPageChangedListener {

    void onPageChanged(int position);
}
