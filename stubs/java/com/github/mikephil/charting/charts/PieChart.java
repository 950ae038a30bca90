/*
 * Stand-in for PieChart of MPAndroidChart (v3.0.3 API), which no registry serves: a pie of the
 * slices of its one data set with a hole showing the centre text (see PieChartRenderer); a tap
 * highlights the slice under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = Utils.convertDpToPixel(12f);
    private int entryLabelColor = Color.WHITE;
    private float holeRadius = 50f;
    private final GestureDetector gestureDetector;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightValue(sliceAt(e.getX(), e.getY()));
                return true;
            }
        });
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }

    /** Size in dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public float getCenterTextSizePx() {
        return centerTextSize;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return entryLabelColor;
    }

    /**
     * Fixed at true, so entry labels cannot be turned off here, while the library's PieChart
     * returns a flag that setDrawEntryLabels changes.
     */
    public boolean isDrawEntryLabelsEnabled() {
        return true;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    /**
     * The empty body computes no slice angles, so sliceAt works them out on each tap, whereas the
     * library's PieChart computes the angles here from the data.
     */
    @Override
    protected void calcMinMax() {
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntryForIndex(i).getLabel());
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mViewPortHandler.restrainViewPort(0f, 0f, 0f, legendHeight());
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
    }

    private Highlight sliceAt(float x, float y) {
        if (!hasData()) {
            return null;
        }
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f * 0.9f;
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > radius || distance < radius * holeRadius / 100f) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(y - cy, x - cx)) + 90.0 + 360.0) % 360.0;
        PieDataSet set = mData.getDataSet();
        float sum = set.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (angle >= start && angle < start + sweep) {
                Highlight highlight = new Highlight(i, set.getEntryForIndex(i).getY(), 0);
                double middle = Math.toRadians(start + sweep / 2f - 90f);
                highlight.setDraw(cx + (float) Math.cos(middle) * radius, cy + (float) Math.sin(middle) * radius);
                return highlight;
            }
            start += sweep;
        }
        return null;
    }

    /**
     * Only taps are handled, so dragging never rotates the pie, which the library's PieChart
     * allows by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && gestureDetector.onTouchEvent(event);
    }
}
