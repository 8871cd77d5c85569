// Stand-in for MPAndroidChart's AxisBase, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.components;

/**
 * An axis: its labels, and grid lines across the chart if asked for.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
