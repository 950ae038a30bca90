package com.apps.motwi.utility;

import android.content.Context;
import android.graphics.Color;

/**
 * Bar chart marker: the selected value in white on a badge of the app red.
 */
public class CustomMarkerViewPink extends CustomMarkerView {

    public CustomMarkerViewPink(Context context, int layoutResource) {
        super(context, layoutResource, Color.WHITE, Color.parseColor(ConstantsKt.getPRIMARYCOLOR()));
    }
}
