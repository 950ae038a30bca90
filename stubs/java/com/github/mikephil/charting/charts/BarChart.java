/*
 * Stand-in for BarChart of MPAndroidChart (v3.0.3 API), which no registry serves: a chart of
 * bars (see BarLineChartBase for axes and touch, BarChartRenderer for the drawing); a tap
 * highlights the bar under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * Bar chart that pads its x range by half a bar at each end and highlights a bar only when a tap
 * falls on it.
 */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float xPadding() {
        // This always widens the x range by half a bar on each side; the library does that only
        // after setFitBars(true).
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasData()) {
            return null;
        }
        float xValue = mTransformer.getValueX(x);
        float halfWidth = mData.getBarWidth() / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            BarEntry entry = set.getEntryForXValue(xValue);
            if (entry != null && set.isHighlightEnabled() && Math.abs(entry.getX() - xValue) <= halfWidth) {
                Highlight highlight = new Highlight(entry.getX(), entry.getY(), i);
                highlight.setDraw(mTransformer.getPixelX(entry.getX()), mTransformer.getPixelY(entry.getY()));
                return highlight;
            }
        }
        return null;
    }
}
