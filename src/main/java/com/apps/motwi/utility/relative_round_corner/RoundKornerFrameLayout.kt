package com.apps.motwi.utility.relative_round_corner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout cut to rounded corners. The radii come from the framework attributes of the layout
 * tag: android:radius for all corners, or android:topLeftRadius, android:topRightRadius,
 * android:bottomRightRadius, android:bottomLeftRadius for single ones.
 */
class RoundKornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, CORNER_ATTRS)
        // obtainStyledAttributes returns the attributes in ascending id order, as CORNER_ATTRS is.
        val cornersHolder = typedArray.getCornerRadius(
            CORNER_ATTRS.indexOf(android.R.attr.radius),
            CORNER_ATTRS.indexOf(android.R.attr.topLeftRadius),
            CORNER_ATTRS.indexOf(android.R.attr.topRightRadius),
            CORNER_ATTRS.indexOf(android.R.attr.bottomRightRadius),
            CORNER_ATTRS.indexOf(android.R.attr.bottomLeftRadius)
        )
        typedArray.recycle()
        updateOutlineProvider(cornersHolder)
        clipToOutline = true
    }

    private companion object {
        val CORNER_ATTRS = intArrayOf(
            android.R.attr.radius,
            android.R.attr.topLeftRadius,
            android.R.attr.topRightRadius,
            android.R.attr.bottomRightRadius,
            android.R.attr.bottomLeftRadius
        ).apply { sort() }
    }
}
