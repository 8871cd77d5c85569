/*
 * Formats pie-chart values as percentages with two decimals and grouping separators from the
 * default locale.
 */
package cn.nordalix.buildingqm.ui.statistics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

class PercentValueFormatter implements ValueFormatter {

    private DecimalFormat format;

    public PercentValueFormatter() {
        format = new DecimalFormat("###,###,##0.00");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The chart already hands in percent values, so 12.5 becomes "12.50 %" and 1234.5 becomes
        // "1,234.50 %".
        return format.format(value) + " %";
    }
}
