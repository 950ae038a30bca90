/*
 * Stand-in for LineData of MPAndroidChart (v3.0.3 API), which no registry serves: the lines of a
 * LineChart.
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
