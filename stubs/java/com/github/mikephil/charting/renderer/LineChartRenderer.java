/*
 * Stand-in for LineChartRenderer of MPAndroidChart (v3.0.3 API), which no registry serves: draws
 * each line data set as a straight, stepped or cubic path (grown by the animation phase), its
 * fill (drawable or colour) down to the bottom of the axis, its circles and values, and the
 * highlight lines through a selected value.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    /**
     * The curve intensity is fixed at 0.2, whereas MPAndroidChart reads each set's
     * getCubicIntensity().
     */
    private static final float CUBIC_INTENSITY = 0.2f;
    protected final LineChart mChart;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private Transformer transformer() {
        return mChart.getTransformer(YAxis.AxisDependency.LEFT);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    private float[] pixels(LineDataSet set) {
        float phase = mAnimator.getPhaseY();
        float[] points = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            points[i * 2] = entry.getX();
            points[i * 2 + 1] = entry.getY() * phase;
        }
        transformer().pointValuesToPixel(points);
        return points;
    }

    private Path linePath(LineDataSet set, float[] p) {
        Path path = new Path();
        int count = p.length / 2;
        path.moveTo(p[0], p[1]);
        for (int i = 1; i < count; i++) {
            float x = p[i * 2];
            float y = p[i * 2 + 1];
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x, p[i * 2 - 1]);
                    path.lineTo(x, y);
                    break;
                case CUBIC_BEZIER: {
                    int prev2 = Math.max(i - 2, 0);
                    int next = Math.min(i + 1, count - 1);
                    float prevDx = (x - p[prev2 * 2]) * CUBIC_INTENSITY;
                    float prevDy = (y - p[prev2 * 2 + 1]) * CUBIC_INTENSITY;
                    float curDx = (p[next * 2] - p[(i - 1) * 2]) * CUBIC_INTENSITY;
                    float curDy = (p[next * 2 + 1] - p[(i - 1) * 2 + 1]) * CUBIC_INTENSITY;
                    path.cubicTo(p[(i - 1) * 2] + prevDx, p[(i - 1) * 2 + 1] + prevDy, x - curDx, y - curDy, x, y);
                    break;
                }
                case HORIZONTAL_BEZIER: {
                    float midX = (p[(i - 1) * 2] + x) / 2f;
                    path.cubicTo(midX, p[(i - 1) * 2 + 1], midX, y, x, y);
                    break;
                }
                default:
                    path.lineTo(x, y);
            }
        }
        return path;
    }

    private void drawDataSet(Canvas c, LineDataSet set) {
        float[] p = pixels(set);
        Path path = linePath(set, p);
        if (set.isDrawFilledEnabled()) {
            // The fill always reaches down to the larger of the left axis minimum and zero,
            // limited by the content bottom, and ignores the set's fill formatter, which
            // MPAndroidChart asks for the fill line position.
            float bottom = Math.min(mViewPortHandler.contentBottom(),
                    transformer().getPixelY(Math.max(mChart.getAxisLeft().getAxisMinimum(), 0f)));
            Path fill = new Path(path);
            fill.lineTo(p[p.length - 2], bottom);
            fill.lineTo(p[0], bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            int save = c.save();
            c.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
            } else {
                // The colour fill always gets alpha 85, whatever the set's getFillAlpha() says,
                // unlike MPAndroidChart.
                c.drawColor((set.getFillColor() & 0x00FFFFFF) | (85 << 24));
            }
            c.restoreToCount(save);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        mRenderPaint.setColor(set.getColor());
        c.drawPath(path, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            for (int i = 0; i < p.length / 2; i++) {
                circlePaint.setColor(set.getCircleColor(i));
                c.drawCircle(p[i * 2], p[i * 2 + 1], radius, circlePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white and half the circle radius, whereas MPAndroidChart
                    // uses the set's circle hole colour and hole radius.
                    circlePaint.setColor(android.graphics.Color.WHITE);
                    c.drawCircle(p[i * 2], p[i * 2 + 1], radius / 2f, circlePaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            float[] p = pixels(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                c.drawText(BarChartRenderer.formatValue(set.getEntryForIndex(i).getY()),
                        p[i * 2], p[i * 2 + 1] - Utils.convertDpToPixel(6f), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight highlight : indices) {
            LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry entry = set.getEntryForXValue(highlight.getX());
            if (entry == null) {
                continue;
            }
            float x = transformer().getPixelX(entry.getX());
            float y = transformer().getPixelY(entry.getY() * mAnimator.getPhaseY());
            highlight.setDraw(x, y);
            // The highlight lines are always 0.5 dp wide in the paint's fixed orange, whereas
            // MPAndroidChart takes the set's highlight line width and highlight colour.
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
        }
    }
}
