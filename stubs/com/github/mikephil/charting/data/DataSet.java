// Stand-in for MPAndroidChart's DataSet, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries with the colours they are drawn in (the colours repeat when there
 * are fewer colours than entries).
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> yVals;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getYVals() {
        return yVals;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    /**
     * The axis the values are read against; this stand-in's bar chart has one value axis.
     */
    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
    }
}
