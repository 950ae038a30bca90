/*
 * Stand-in for YAxis of MPAndroidChart (v3.0.3 API), which no registry serves: a vertical axis
 * (left or right) with 10% headroom above and below the data and an optional zero line.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency {LEFT, RIGHT}

    private final AxisDependency axisDependency;
    private boolean drawZeroLine;
    private float zeroLineWidth = 1f;
    private int zeroLineColor = Color.GRAY;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    /** Width in dp. */
    public void setZeroLineWidth(float width) {
        // The width is kept in dp as given; MPAndroidChart's YAxis converts it to pixels here, so
        // its getZeroLineWidth returns pixels.
        zeroLineWidth = width;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            if (!mCustomAxisMin) {
                min = min - 1f;
            }
            range = Math.abs(max - min);
        }
        mAxisMinimum = mCustomAxisMin ? min : min - range * 0.1f;
        mAxisMaximum = mCustomAxisMax ? max : max + range * 0.1f;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
