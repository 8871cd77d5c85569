package cn.nordalix.framework.util;

import android.widget.AbsListView;

public class ScrollUtils {

    /**
     * The list's scroll listener. Images are decoded as rows are bound, so there is no loading to
     * pause while the list flings, and the listener does nothing.
     */
    public static AbsListView.OnScrollListener getScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }
}
