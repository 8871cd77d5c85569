// Stand-in for MPAndroidChart's Legend, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.components;

/**
 * The colour keys of a chart, one per x-value label, drawn below the chart.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private boolean wordWrapEnabled = false;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    /**
     * This stand-in always draws the legend below the chart, centred.
     */
    public void setPosition(LegendPosition position) {
    }

    /**
     * With word wrap, keys that do not fit on a line go on the next one.
     */
    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    /**
     * Space between keys on a line, in dp.
     */
    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /**
     * Space between lines of keys, in dp.
     */
    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
