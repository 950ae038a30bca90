package com.apps.motwi.utility.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Determinate progress bar of a purchase row (how much of a plan has been used).
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
