/*
 * Stand-in for PieEntry of MPAndroidChart (v3.0.3 API), which no registry serves: one slice of a
 * pie, sized by its value, with an optional label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
