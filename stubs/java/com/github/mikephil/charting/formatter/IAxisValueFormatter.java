/*
 * Stand-in for IAxisValueFormatter of MPAndroidChart (v3.0.3 API), which no registry serves:
 * makes the label of an axis value.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
