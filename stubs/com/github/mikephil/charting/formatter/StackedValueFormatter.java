// Stand-in for MPAndroidChart's StackedValueFormatter, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Writes a bar's value with the given number of decimals and an appendix. A stacked bar shows its
 * whole value, or with drawWholeStack each of its parts joined by "+".
 */
public class StackedValueFormatter implements ValueFormatter {

    private final boolean drawWholeStack;
    private final String appendix;
    private final DecimalFormat format;

    public StackedValueFormatter(boolean drawWholeStack, String appendix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.appendix = appendix;
        this.format = new DecimalFormat(BigDecimal.ONE.setScale(decimals).toPlainString().replace('1', '0'));
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        float[] vals = entry instanceof BarEntry ? ((BarEntry) entry).getVals() : null;
        if (drawWholeStack && vals != null && vals.length > 1) {
            StringBuilder text = new StringBuilder();
            for (float val : vals) {
                text.append(text.length() == 0 ? "" : "+").append(format.format(val));
            }
            return text + appendix;
        }
        return format.format(value) + appendix;
    }
}
