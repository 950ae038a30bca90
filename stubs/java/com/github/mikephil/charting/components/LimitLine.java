/*
 * Stand-in for LimitLine of MPAndroidChart (v3.0.3 API), which no registry serves: a line the
 * chart draws across its content at a value of an axis, with an optional label.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    private final float limit;
    private final String label;
    private int lineColor = Color.rgb(237, 91, 91);
    private float lineWidth = 2f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    /** Width in dp, 0.2 to 12. */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(12f, width));
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
