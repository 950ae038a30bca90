/*
 * Stand-in for SizeUtils of the IndicatorSeekBar library (com.warkiz.widget), which no registry
 * serves; the app only converts dp to pixels with it.
 */
package com.warkiz.widget;

import android.content.Context;

public class SizeUtils {

    /** Pixels for {@code dpValue} density-independent pixels on this context's display, rounded. */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
