// Stand-in for MPAndroidChart's ChartData, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The x-value labels and data sets of a chart, and how their values are written on it.
 */
public abstract class ChartData<T> {

    private final List<String> xVals;
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 13f;
    private List<Integer> valueTextColors = Collections.singletonList(Color.BLACK);
    private boolean drawValues = true;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    /**
     * The label at an x-index, or "" where there is none.
     */
    public String getXVal(int xIndex) {
        return xIndex >= 0 && xIndex < xVals.size() && xVals.get(xIndex) != null ? xVals.get(xIndex) : "";
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * The value's text through the formatter given, else with one decimal.
     */
    public String formatValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, entry, dataSetIndex, viewPortHandler);
        }
        return new DecimalFormat("0.0").format(value);
    }

    /**
     * Text size of the values, in dp.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        this.valueTextColors = Collections.singletonList(color);
    }

    /**
     * One colour per entry, in entry order (repeated when there are fewer).
     */
    public void setValueTextColors(List<Integer> colors) {
        this.valueTextColors = colors;
    }

    public int getValueTextColor(int index) {
        return valueTextColors.isEmpty() ? Color.BLACK : valueTextColors.get(index % valueTextColors.size());
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
