/*
 * Stand-in for PieChartRenderer of MPAndroidChart (v3.0.3 API), which no registry serves: draws
 * a pie's slices clockwise from the top (swept in by the animation phase), the hole with the
 * centre text, the slice labels and values, and pulls a highlighted slice outwards.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    private final RectF oval = new RectF();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float radius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f * 0.9f;
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        if (sum <= 0f) {
            return;
        }
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        float r = radius();
        // Slices always start at 270 degrees (the top), ignoring the chart's rotation angle, which
        // MPAndroidChart starts from.
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * mAnimator.getPhaseY();
            // A highlighted slice moves out by 5% of the radius rather than by the set's selection
            // shift, and only the highlight's x is matched against the slice index.
            float shift = isHighlighted(i) ? r * 0.05f : 0f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float dx = (float) Math.cos(middle) * shift;
            float dy = (float) Math.sin(middle) * shift;
            oval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(oval, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
        c.drawCircle(cx, cy, r * mChart.getHoleRadius() / 100f, holePaint);
        CharSequence centerText = mChart.getCenterText();
        if (centerText != null && centerText.length() > 0) {
            centerTextPaint.setColor(mChart.getCenterTextColor());
            centerTextPaint.setTextSize(mChart.getCenterTextSizePx());
            c.drawText(centerText.toString(), cx,
                    cy - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2f, centerTextPaint);
        }
    }

    private boolean isHighlighted(int index) {
        Highlight[] highlights = mChart.getHighlighted();
        if (highlights == null) {
            return false;
        }
        for (Highlight highlight : highlights) {
            if ((int) highlight.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        if (sum <= 0f) {
            return;
        }
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        float r = radius();
        float labelRadius = r * (1f + mChart.getHoleRadius() / 100f) / 2f;
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
        entryLabelPaint.setColor(mChart.getEntryLabelColor());
        // Entry labels take the value text size here, whereas MPAndroidChart has its own entry
        // label text size.
        entryLabelPaint.setTextSize(set.getValueTextSize());
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / sum * 360f * mAnimator.getPhaseY();
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * labelRadius;
            float y = cy + (float) Math.sin(middle) * labelRadius;
            if (set.isDrawValuesEnabled()) {
                c.drawText(BarChartRenderer.formatValue(entry.getY()), x, y, mValuePaint);
            }
            if (entry.getLabel() != null && mChart.isDrawEntryLabelsEnabled()) {
                c.drawText(entry.getLabel(), x, y + entryLabelPaint.getTextSize() * 1.2f, entryLabelPaint);
            }
            angle += sweep;
        }
    }

    /**
     * Nothing is drawn here, unlike MPAndroidChart, whose pie renderer draws the highlighted slice
     * in this method.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // drawn by drawData, which pulls the highlighted slice outwards
    }
}
