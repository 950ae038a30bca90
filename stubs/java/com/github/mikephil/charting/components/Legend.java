/*
 * Stand-in for Legend of MPAndroidChart (v3.0.3 API), which no registry serves: the row of
 * colour boxes and labels (one per data set, or per slice of a pie) under the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
