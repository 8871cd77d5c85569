// Stand-in for MPAndroidChart's XAxis, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.components;

/**
 * The axis of the x-value labels.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Where the labels go; this stand-in's horizontal bar chart writes them on the left.
     */
    public void setPosition(XAxisPosition position) {
    }

    /**
     * Keeps the first and last labels inside the chart; this stand-in's labels always are.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
