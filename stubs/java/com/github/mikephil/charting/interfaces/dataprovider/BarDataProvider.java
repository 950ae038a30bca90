/*
 * Stand-in for BarDataProvider of MPAndroidChart (v3.0.3 API), which no registry serves: what a
 * bar renderer needs from its chart: the bar data and the value-to-pixel mapping.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    BarData getBarData();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
