// Stand-in for MPAndroidChart's Entry, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.data;

/**
 * One value at an x-index (the index into the chart data's x-value labels).
 */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
