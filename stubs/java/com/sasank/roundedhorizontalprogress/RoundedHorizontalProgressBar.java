/*
 * Stand-in for RoundedHorizontalProgressBar (com.sasank.roundedhorizontalprogress), which no
 * registry serves: a horizontal ProgressBar drawn as a rounded track with a rounded filled part.
 */
package com.sasank.roundedhorizontalprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public RoundedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * The attrs go to ProgressBar only, so the library's own colour attributes in a layout have no
     * effect in this stub, and colours change only through setProgressColors.
     */
    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    /** Colour of the track and colour of the filled part. */
    public void setProgressColors(int backgroundColor, int progressColor) {
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        bar.set(left, top, right, bottom);
        canvas.drawRoundRect(bar, radius, radius, backgroundPaint);
        int range = getMax() - getMinCompat();
        if (range > 0 && getProgress() > getMinCompat()) {
            float fraction = Math.min(1f, (getProgress() - getMinCompat()) / (float) range);
            bar.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(bar, radius, radius, progressPaint);
        }
    }

    private int getMinCompat() {
        return android.os.Build.VERSION.SDK_INT >= 26 ? getMin() : 0;
    }
}
