// Stand-in for MPAndroidChart's ComponentBase, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.components;

/**
 * A part of a chart (legend, axis) that can be switched off, with its text size in dp.
 */
public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
