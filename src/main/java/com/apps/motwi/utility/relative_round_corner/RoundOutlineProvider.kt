package com.apps.motwi.utility.relative_round_corner

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline with rounded corners, each corner with its own radius, so a view with clipToOutline set
 * is cut to that shape (before API 33 only when all four corners are equal).
 */
class RoundOutlineProvider(private val cornersHolder: CornersHolder) : ViewOutlineProvider() {

    constructor(cornerRadius: Float) : this(CornersHolder(cornerRadius, cornerRadius, cornerRadius, cornerRadius))

    override fun getOutline(view: View, outline: Outline) {
        val path = Path()
        path.addRoundRectWithRoundCorners(
            RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
            cornersHolder
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && with(cornersHolder) {
                setOf(topLeftCornerRadius, topRightCornerRadius, bottomRightCornerRadius, bottomLeftCornerRadius).size == 1 }) {
            // Before API 33 only a rect or round-rect outline can clip, so equal corners take the round rect.
            outline.setRoundRect(0, 0, view.width, view.height, cornersHolder.topLeftCornerRadius)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }
}
