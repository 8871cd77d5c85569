// Stand-in for SwipeMenuListView's SwipeMenuItem (the library is not to be had here).
package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * One button of a swipe menu: width in px, title, title size and colour, background resource.
 */
public class SwipeMenuItem {

    private int width;
    private String title;
    private int titleSize;
    private int titleColor;
    private int background;

    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setBackground(int resId) {
        this.background = resId;
    }

    public int getBackground() {
        return background;
    }
}
