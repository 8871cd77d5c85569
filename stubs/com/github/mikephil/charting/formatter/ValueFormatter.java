// Stand-in for MPAndroidChart's ValueFormatter, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Writes a value drawn on the chart (for a pie in percent mode, the slice's percentage).
 */
public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
