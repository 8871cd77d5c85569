// Stand-in for MPAndroidChart's BarEntry, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.data;

/**
 * A bar: one value, or a stack of values whose sum is the bar's value.
 */
public class BarEntry extends Entry {

    private final float[] vals;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
        this.vals = null;
    }

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals;
    }

    /**
     * The stacked values, or null for a plain bar.
     */
    public float[] getVals() {
        return vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float val : vals) {
            sum += val;
        }
        return sum;
    }
}
