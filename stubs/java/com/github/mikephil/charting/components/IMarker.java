/*
 * Stand-in for IMarker of MPAndroidChart (v3.0.3 API), which no registry serves: what a chart
 * draws at a highlighted value (a MarkerView).
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    /** Offset of the marker's top left corner from the highlighted point. */
    MPPointF getOffset();

    /** Fills the marker for the highlighted entry before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker at the highlighted point (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
