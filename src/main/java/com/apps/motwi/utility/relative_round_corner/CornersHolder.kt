package com.apps.motwi.utility.relative_round_corner

/**
 * Corner values holder
 *
 * Use this with [updateOutlineProvider] to apply all corners at once
 *
 * @param topLeftCornerRadius top-left corner radius
 * @param topRightCornerRadius top-right corner radius
 * @param bottomRightCornerRadius bottom-right corner radius
 * @param bottomLeftCornerRadius bottom-left corner radius
 */
data class CornersHolder @JvmOverloads constructor(
    var topLeftCornerRadius: Float,
    var topRightCornerRadius: Float,
    var bottomRightCornerRadius: Float,
    var bottomLeftCornerRadius: Float,
)
