/*
 * Stand-in for BarChartRenderer of MPAndroidChart (v3.0.3 API), which no registry serves: draws
 * each bar of each data set as a rectangle from zero to its value (grown by the animation
 * phase), the values above the bars, and darkens a highlighted bar.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    /** Draws the bars of one data set with its colours. */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry entry = dataSet.getEntryForIndex(j);
            prepareBarRect(entry);
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRect(mBarRect, mRenderPaint);
        }
    }

    /** Puts the pixel rectangle of {@code entry}'s bar into mBarRect. */
    protected void prepareBarRect(BarEntry entry) {
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        float top = entry.getY() * mAnimator.getPhaseY();
        mBarRect.set(entry.getX() - halfWidth, top, entry.getX() + halfWidth, 0f);
        getTransformer().rectValueToPixel(mBarRect);
    }

    protected Transformer getTransformer() {
        // The transformer is always the left axis's, whatever the data set's axis dependency,
        // whereas MPAndroidChart picks the transformer from each set's getAxisDependency().
        return mChart.getTransformer(YAxis.AxisDependency.LEFT);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                prepareBarRect(entry);
                c.drawText(formatValue(entry.getY()), mBarRect.centerX(), mBarRect.top - mValuePaint.descent() - 4f, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight highlight : indices) {
            BarDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry entry = set.getEntryForXValue(highlight.getX());
            if (entry == null) {
                continue;
            }
            prepareBarRect(entry);
            // The highlight is drawn in black with the set's highlight alpha, whereas
            // MPAndroidChart uses the set's getHighLightColor() with that alpha.
            mRenderPaint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
            c.drawRect(mBarRect, mRenderPaint);
            highlight.setDraw(mBarRect.centerX(), mBarRect.top);
        }
    }

    /**
     * Values show as whole numbers or with one decimal in the default locale, and any value
     * formatter set on the data set is ignored, unlike MPAndroidChart, which formats them through
     * it.
     */
    static String formatValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}
