/*
 * Stand-in for IBarDataSet of MPAndroidChart (v3.0.3 API), which no registry serves: the bar data
 * set as a renderer's drawDataSet sees it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);

    YAxis.AxisDependency getAxisDependency();
}
