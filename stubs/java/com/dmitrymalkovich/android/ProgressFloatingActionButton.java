/*
 * Stand-in for ProgressFloatingActionButton (com.dmitrymalkovich.android, progress-fab), which no
 * registry serves: a FrameLayout that stacks a FloatingActionButton and a ProgressBar given to it
 * as children in the layout, centring both. The app only sets its background and alpha.
 */
package com.dmitrymalkovich.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class ProgressFloatingActionButton extends FrameLayout {

    public ProgressFloatingActionButton(Context context) {
        super(context);
    }

    public ProgressFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.gravity = Gravity.CENTER;
            child.setLayoutParams(params);
        }
    }
}
