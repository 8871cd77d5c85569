// Stand-in for MPAndroidChart's PieData, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/**
 * The one data set of a pie chart with the labels of its slices.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet == null ? null : Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetCount() == 0 ? null : getDataSets().get(0);
    }
}
