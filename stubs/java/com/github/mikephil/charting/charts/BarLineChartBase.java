/*
 * Stand-in for BarLineChartBase of MPAndroidChart (v3.0.3 API), which no registry serves: the
 * base of LineChart and BarChart: x axis and left/right y axes with labels, grid, zero and limit
 * lines; a window over the x range (visible range limits, moveViewToX, fitScreen) that a drag
 * scrolls and a pinch zooms; a tap highlights the nearest value; gestures are reported to the
 * OnChartGestureListener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Lays out the content area from the axis label widths, then draws the y axes, the x axis, the
 * limit lines and the renderer's data, highlight and values. All of these are mapped through one
 * transformer, set from the visible x window and the left axis's range. Touches move that window
 * through zoomX and viewMinX, so only the x direction ever scrolls or zooms, unlike the library,
 * which also scales and drags along y.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnChartGestureListener gestureListener;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    /** How far the x axis is zoomed in (1: the whole range fits). */
    private float zoomX = 1f;
    /** Left edge of the visible x window. */
    private float viewMinX = -Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStyle(Paint.Style.STROKE);
        gestureDetector = new GestureDetector(context, new GestureHandler());
        scaleDetector = new ScaleGestureDetector(context, new ScaleHandler());
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The axis argument is ignored and both axes share one transformer scaled to the left axis,
     * while the library keeps a separate transformer for each axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return mTransformer;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** The window never shows more than {@code maxXRange} x units (it scrolls instead). */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Zooming in stops at {@code minXRange} x units. */
    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** Scrolls so the window starts at {@code xValue}. */
    public void moveViewToX(float xValue) {
        viewMinX = xValue;
        invalidate();
    }

    /** Zooms fully out and back to the start. */
    public void fitScreen() {
        zoomX = 1f;
        viewMinX = -Float.MAX_VALUE;
        invalidate();
    }

    public float getLowestVisibleX() {
        return Math.max(mXAxis.mAxisMinimum, visibleMinX());
    }

    public float getHighestVisibleX() {
        return Math.min(mXAxis.mAxisMaximum, visibleMinX() + visibleRange());
    }

    /** Space in x units the data needs beyond its first and last x (half a bar for bars). */
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float visibleRange() {
        float total = mXAxis.mAxisRange;
        float range = total / zoomX;
        range = Math.min(range, visibleXRangeMaximum);
        range = Math.max(range, Math.min(visibleXRangeMinimum, total));
        return Math.max(range, Float.MIN_VALUE);
    }

    private float visibleMinX() {
        float range = visibleRange();
        float min = mXAxis.mAxisMinimum;
        float max = Math.max(min, mXAxis.mAxisMaximum - range);
        return Math.max(min, Math.min(max, viewMinX));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float textSize = mXAxis.getTextSize();
        mTextPaint.setTextSize(textSize);
        float left = yAxisWidth(mAxisLeft) + Utils.convertDpToPixel(5f);
        float right = yAxisWidth(mAxisRight) + Utils.convertDpToPixel(5f);
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? textSize * 1.8f : 0f;
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xOnBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        float top = Utils.convertDpToPixel(10f) + (xOnTop ? xLabels : 0f);
        float bottom = Utils.convertDpToPixel(5f) + (xOnBottom ? xLabels : 0f) + legendHeight();
        mViewPortHandler.restrainViewPort(left, top, right, bottom);

        float minX = visibleMinX();
        float range = visibleRange();
        mTransformer.prepareMatrixValuePx(minX, range, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);

        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, minX, minX + range, xOnTop, xOnBottom);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        // Limit lines always go beneath the data here; the library draws them over the data unless
        // told to draw them behind it.
        drawLimitLines(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mIndicesToHighlight != null) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
            mRenderer.drawValues(canvas);
        }
        canvas.restoreToCount(save);
    }

    private float yAxisWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(value, axis)));
        }
        return width + Utils.convertDpToPixel(8f);
    }

    private void prepareGridPaint(AxisBase axis) {
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        gridPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float contentLeft = mViewPortHandler.contentLeft();
        float contentRight = mViewPortHandler.contentRight();
        float axisX = isLeft ? contentLeft : contentRight;
        float[] values = axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum);
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        prepareGridPaint(axis);
        float offset = Utils.convertDpToPixel(4f);
        for (float value : values) {
            float y = pixelY(axis, value);
            // Grid lines are drawn for the left axis only, even when the right axis has them
            // enabled; the library draws the grid of each axis that has it enabled.
            if (axis.isDrawGridLinesEnabled() && isLeft) {
                canvas.drawLine(contentLeft, y, contentRight, y, gridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis),
                        isLeft ? axisX - offset : axisX + offset, y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0 && axis.mAxisMaximum > 0) {
            axisPaint.setColor(axis.getZeroLineColor());
            axisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getZeroLineWidth()));
            float y = pixelY(axis, 0f);
            canvas.drawLine(contentLeft, y, contentRight, y, axisPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(axis.getAxisLineColor());
            axisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            canvas.drawLine(axisX, mViewPortHandler.contentTop(), axisX, mViewPortHandler.contentBottom(), axisPaint);
        }
    }

    private float pixelY(YAxis axis, float value) {
        return mViewPortHandler.contentBottom()
                - (value - axis.mAxisMinimum) / axis.mAxisRange * mViewPortHandler.contentHeight();
    }

    private void drawXAxis(Canvas canvas, float minX, float maxX, boolean onTop, boolean onBottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float contentTop = mViewPortHandler.contentTop();
        float contentBottom = mViewPortHandler.contentBottom();
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        prepareGridPaint(mXAxis);
        float gap = Utils.convertDpToPixel(4f) + mTextPaint.getTextSize();
        for (float value : mXAxis.computeLabelValues(minX, maxX)) {
            float x = mTransformer.getPixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, contentTop, x, contentBottom, gridPaint);
            }
            if (!mXAxis.isDrawLabelsEnabled()) {
                continue;
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(value, mXAxis);
            if (onBottom) {
                drawXLabel(canvas, label, x, contentBottom + gap);
            }
            if (onTop) {
                drawXLabel(canvas, label, x, contentTop - Utils.convertDpToPixel(4f));
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(mXAxis.getAxisLineColor());
            axisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            float y = onTop && !onBottom ? contentTop : contentBottom;
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, axisPaint);
        }
    }

    private void drawXLabel(Canvas canvas, String label, float x, float y) {
        float angle = mXAxis.getLabelRotationAngle();
        if (angle == 0f) {
            canvas.drawText(label, x, y, mTextPaint);
        } else {
            int save = canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(label, x, y, mTextPaint);
            canvas.restoreToCount(save);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Limit lines keep only their colour and width here: labels and dash effects are dropped,
        // and the lines appear even on a disabled axis, which the library skips.
        for (LimitLine line : mXAxis.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
            float x = mTransformer.getPixelX(line.getLimit());
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), paint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            for (LimitLine line : axis.getLimitLines()) {
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
                float y = pixelY(axis, line.getLimit());
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
            }
        }
    }

    /** The value nearest to a tap at pixel (x, y), or null. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasData()) {
            return null;
        }
        float xValue = mTransformer.getValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry entry = set.getEntryForXValue(xValue);
            if (entry == null || !set.isHighlightEnabled()) {
                continue;
            }
            float dx = mTransformer.getPixelX(entry.getX()) - x;
            float dy = mTransformer.getPixelY(entry.getY()) - y;
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(entry.getX(), entry.getY(), i);
                best.setDraw(mTransformer.getPixelX(entry.getX()), mTransformer.getPixelY(entry.getY()));
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && gestureListener != null) {
            gestureListener.onChartGestureStart(event, lastGesture);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (gestureListener != null) {
                gestureListener.onChartGestureEnd(event, lastGesture);
            }
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return true;
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress()) {
                return false;
            }
            lastGesture = ChartTouchListener.ChartGesture.DRAG;
            float valuesPerPixel = visibleRange() / Math.max(1f, mViewPortHandler.contentWidth());
            float before = visibleMinX();
            viewMinX = before + distanceX * valuesPerPixel;
            if (visibleMinX() != before && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            invalidate();
            if (gestureListener != null) {
                // This reports only this scroll step's distance, whereas the library passes the
                // distance moved since the drag began.
                gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartSingleTapped(e);
            }
            highlightValue(getHighlightByTouchPoint(e.getX(), e.getY()));
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartDoubleTapped(e);
            }
            if (scaleEnabled) {
                zoomAround(1.4f, e.getX());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (gestureListener != null) {
                gestureListener.onChartLongPressed(e);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling is only reported here; by default the library keeps scrolling with
            // deceleration after the finger lifts.
            lastGesture = ChartTouchListener.ChartGesture.FLING;
            if (gestureListener != null) {
                gestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }
    }

    private void zoomAround(float factor, float pixelX) {
        float anchor = mTransformer.getValueX(pixelX);
        float oldRange = visibleRange();
        zoomX = Math.max(1f, zoomX * factor);
        float newRange = visibleRange();
        viewMinX = anchor - (anchor - visibleMinX()) * newRange / oldRange;
        invalidate();
    }

    private final class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            lastGesture = pinchZoom ? ChartTouchListener.ChartGesture.PINCH_ZOOM : ChartTouchListener.ChartGesture.X_ZOOM;
            float factor = detector.getScaleFactor();
            zoomAround(factor, detector.getFocusX());
            if (gestureListener != null) {
                // The event passed is always null, unlike the library's. The y factor is still
                // reported when pinch zoom is on, although this chart never zooms along y.
                gestureListener.onChartScale(null, factor, pinchZoom ? factor : 1f);
            }
            return true;
        }
    }
}
