/*
 * Stand-in for Transformer of MPAndroidChart (v3.0.3 API), which no registry serves: maps chart
 * values to pixels of the content rectangle for the currently visible x range and the y range.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** The values shown: x from {@code xMin} over {@code xRange}, y from {@code yMin} over {@code yRange}. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    public float getPixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    public float getPixelY(float y) {
        return viewPortHandler.contentBottom() - (y - yMin) / yRange * viewPortHandler.contentHeight();
    }

    /** The x value at pixel column {@code pixelX}. */
    public float getValueX(float pixelX) {
        return xMin + (pixelX - viewPortHandler.contentLeft()) / viewPortHandler.contentWidth() * xRange;
    }

    /** Turns (x, y) value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = getPixelX(points[i]);
            points[i + 1] = getPixelY(points[i + 1]);
        }
    }

    /** Turns a rectangle of values into pixels in place (top is the larger y). */
    public void rectValueToPixel(RectF rect) {
        float left = getPixelX(rect.left);
        float right = getPixelX(rect.right);
        float top = getPixelY(Math.max(rect.top, rect.bottom));
        float bottom = getPixelY(Math.min(rect.top, rect.bottom));
        rect.set(Math.min(left, right), top, Math.max(left, right), bottom);
    }
}
