// Stand-in for MPAndroidChart's YAxisValueFormatter, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Writes the label of a value axis tick.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
