package com.apps.motwi.utility.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A panel (device pickers, settings blocks) that opens to the height of its content with expand()
 * and closes to nothing with collapse(), animating the height in between. It starts collapsed:
 * 0 px high but laid out, so that its content has its width before it opens (the alarm screens
 * place a slider's value over its thumb from the slider's width when the setting arrives).
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 0 when collapsed, 1 when expanded. */
    private var expansion = 0f
    private var animator: ValueAnimator? = null

    init {
        visibility = INVISIBLE
    }

    fun expand() = animateTo(1f)

    fun collapse() = animateTo(0f)

    private fun animateTo(target: Float) {
        animator?.cancel()
        if (expansion == target) return
        visibility = VISIBLE
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            duration = DURATION
            addUpdateListener { setExpansion(it.animatedValue as Float) }
            start()
        }
    }

    private fun setExpansion(value: Float) {
        expansion = value
        visibility = if (value == 0f) GONE else VISIBLE
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, Math.round(measuredHeight * expansion))
    }

    private companion object {
        const val DURATION = 300L
    }
}
