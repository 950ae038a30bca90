/*
 * Stand-in for Description of MPAndroidChart (v3.0.3 API), which no registry serves: a text the
 * chart draws at its bottom right corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
