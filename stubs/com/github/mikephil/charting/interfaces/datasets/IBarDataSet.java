// Stand-in for MPAndroidChart's IBarDataSet, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * What a bar chart reads from a data set: its bars and their colours.
 */
public interface IBarDataSet {

    List<BarEntry> getYVals();

    int getColor(int index);
}
