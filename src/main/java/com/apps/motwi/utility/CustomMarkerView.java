/*
 * A MarkerView for MPAndroidChart whose constructor finds the first TextView in the inflated
 * layout, colours its text and gives it a rounded badge background. For each highlight,
 * refreshContent writes the entry's y-value into that TextView, and getOffset places the marker.
 * Subclasses pass their own colours to the protected constructor.
 */
package com.apps.motwi.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Locale;

/**
 * Dark-mode chart marker: the selected value in white on a dark badge, drawn centred above the
 * selected point in the first TextView of layoutResource. The other markers differ only in colour.
 */
public class CustomMarkerView extends MarkerView {

    private final TextView content;

    public CustomMarkerView(Context context, int layoutResource) {
        // The badge is black at alpha 0xCC, about 80% opaque.
        this(context, layoutResource, Color.WHITE, Color.parseColor("#CC000000"));
    }

    /** A marker with text of textColor on a badge of badgeColor. */
    protected CustomMarkerView(Context context, int layoutResource, int textColor, int badgeColor) {
        super(context, layoutResource);
        // The search is depth first; content stays null when the layout holds no TextView, and
        // every later use checks for that.
        content = findTextView(this);
        if (content != null) {
            content.setTextColor(textColor);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(badgeColor);
            // The 8dp corner radius is turned into pixels, e.g. 16px at density 2.0.
            badge.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            content.setBackground(badge);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (content != null) {
            // This uses one decimal with a US locale, so 12.34 shows as "12.3" with a point as the
            // decimal mark.
            content.setText(String.format(Locale.US, "%.1f", e.getY()));
        }
        // The base call measures and lays out the marker, so setting the text first lets the size
        // follow the new value.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The marker is moved left by half its width and up by its full height, so its bottom
        // centre sits on the selected point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
