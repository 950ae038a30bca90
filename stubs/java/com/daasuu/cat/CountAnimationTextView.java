/*
 * Stand-in for CountAnimationTextView (com.daasuu.cat), which no registry serves: a TextView that
 * counts its number up (or down) from one value to another over a set duration.
 */
package com.daasuu.cat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountAnimationTextView extends AppCompatTextView {

    private long animationDuration = 1000;
    private ValueAnimator countAnimator;

    public CountAnimationTextView(Context context) {
        super(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets how long the next {@link #countAnimation} runs, in milliseconds. */
    public CountAnimationTextView setAnimationDuration(long duration) {
        this.animationDuration = duration;
        return this;
    }

    /** Shows {@code fromValue}, then counts to {@code toValue}, ending on it. */
    public void countAnimation(int fromValue, int toValue) {
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        countAnimator = ValueAnimator.ofInt(fromValue, toValue);
        countAnimator.setDuration(animationDuration);
        countAnimator.addUpdateListener(animation ->
                setText(String.valueOf(animation.getAnimatedValue())));
        setText(String.valueOf(fromValue));
        countAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countAnimator != null) {
            countAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
