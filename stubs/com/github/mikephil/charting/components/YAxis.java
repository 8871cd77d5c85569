// Stand-in for MPAndroidChart's YAxis, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * A value axis: its minimum, the space below the data, the tick step and the tick labels.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private YAxisValueFormatter valueFormatter;
    private float spaceBottom = 10f;
    private Float axisMinValue;
    private float granularity = 1f;
    private boolean granularityEnabled = false;

    public void setValueFormatter(YAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : new DecimalFormat("0.#").format(value);
    }

    /**
     * Space below the smallest value, in percent of the value range.
     */
    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    /**
     * The fixed minimum, or null when it follows the data.
     */
    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /**
     * The smallest step between ticks; 0 when no granularity is set.
     */
    public float getGranularity() {
        return granularityEnabled ? granularity : 0f;
    }
}
