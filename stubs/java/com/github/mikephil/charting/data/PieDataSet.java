/*
 * Stand-in for PieDataSet of MPAndroidChart (v3.0.3 API), which no registry serves: the slices
 * of a pie, coloured in turn by the data set's colours.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Sum of the slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : mValues) {
            sum += Math.abs(entry.getY());
        }
        return sum;
    }
}
