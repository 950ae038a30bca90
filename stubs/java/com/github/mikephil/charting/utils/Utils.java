/*
 * Stand-in for Utils of MPAndroidChart (com.github.mikephil.charting, v3.0.3 API), which no
 * registry serves: the SDK level check the app calls, and the dp conversion the chart stand-in
 * uses.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

public final class Utils {

    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Pixels for {@code dp} on the device's display. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
