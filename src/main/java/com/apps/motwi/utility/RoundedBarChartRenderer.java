/*
 * drawDataSet replaces the base bar drawing. For each entry it builds the bar's rectangle in value
 * space, converts it to pixels with the axis transformer, skips bars left of the content area,
 * stops at the first bar to its right, and fills a rounded rectangle. The context and app id are
 * settable fields; only the context is read here, for the density.
 */
package com.apps.motwi.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar chart renderer that draws each bar with rounded corners (6dp) in its data set's colour.
 * The context, when given, sets the dp scale; the app id names the app the chart is drawn for.
 */
public class RoundedBarChartRenderer extends BarChartRenderer {

    private static final float RADIUS_DP = 6f;

    private Context context;
    private String appId;
    /**
     * One rectangle is reused for every bar in every draw call.
     */
    private final RectF barRect = new RectF();

    public RoundedBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        // Without a context the system display density is used, e.g. 6dp becomes 18px at density
        // 3.0.
        float density = context != null
                ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        float radius = RADIUS_DP * density;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry entry = dataSet.getEntryForIndex(i);
            if (entry == null) {
                continue;
            }
            // Positive bars span from 0 up to y and negative bars from y up to 0, both scaled by
            // phaseY, so bars grow from the baseline as the animation runs from 0 to 1.
            float top = entry.getY() >= 0 ? entry.getY() * phaseY : 0f;
            float bottom = entry.getY() >= 0 ? 0f : entry.getY() * phaseY;
            barRect.set(entry.getX() - halfWidth, top, entry.getX() + halfWidth, bottom);
            transformer.rectValueToPixel(barRect);
            // The break below relies on entries sorted by x: bars wholly left of the content area
            // are skipped, and the first bar past the right edge ends the loop.
            if (barRect.right < mViewPortHandler.contentLeft()) {
                continue;
            }
            if (barRect.left > mViewPortHandler.contentRight()) {
                break;
            }
            // The colour is taken by entry index, so a data set with several colours gives each
            // bar its own.
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawRoundRect(barRect, radius, radius, mRenderPaint);
        }
    }
}
