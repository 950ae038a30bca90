/*
 * Stand-in for MPPointF of MPAndroidChart (v3.0.3 API), which no registry serves: a point, used
 * as the offset at which a MarkerView is drawn from the highlighted value.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
