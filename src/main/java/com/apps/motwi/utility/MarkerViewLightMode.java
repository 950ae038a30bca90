package com.apps.motwi.utility;

import android.content.Context;
import android.graphics.Color;

/**
 * Light-mode chart marker: the selected value in black on a white badge.
 */
public class MarkerViewLightMode extends CustomMarkerView {

    public MarkerViewLightMode(Context context, int layoutResource) {
        super(context, layoutResource, Color.BLACK, Color.WHITE);
    }
}
