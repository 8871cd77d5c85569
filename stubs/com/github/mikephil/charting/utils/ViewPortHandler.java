// Stand-in for MPAndroidChart's ViewPortHandler, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The area of the chart view the data is drawn in; handed to value formatters.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
