@file:JvmName("ExtensionsKt")

package com.apps.motwi.utility.relative_round_corner

import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.RectF
import android.view.View

/**
 * Set round outline
 */
fun View.updateOutlineProvider(cornersHolder: CornersHolder) {
    outlineProvider = RoundOutlineProvider(cornersHolder)
}

/**
 * Set round outline using a single float value for all corners.
 */
fun View.updateOutlineProvider(cornerRadius: Float) {
    outlineProvider = RoundOutlineProvider(cornerRadius)
}

/**
 * Set round rect
 */
fun Path.addRoundRectWithRoundCorners(rectF: RectF, cornersHolder: CornersHolder) =
    addRoundRectWithRoundCorners(
        rectF,
        cornersHolder.topLeftCornerRadius,
        cornersHolder.topRightCornerRadius,
        cornersHolder.bottomRightCornerRadius,
        cornersHolder.bottomLeftCornerRadius
    )

/**
 * Add each corner individually
 *
 * @param rectF rect size
 * @param topLeftCornerRadius top-left corner radius
 * @param topRightCornerRadius top-right corner radius
 * @param bottomRightCornerRadius bottom-right corner radius
 * @param bottomLeftCornerRadius bottom-left corner radius
 */
fun Path.addRoundRectWithRoundCorners(
    rectF: RectF,
    topLeftCornerRadius: Float,
    topRightCornerRadius: Float,
    bottomRightCornerRadius: Float,
    bottomLeftCornerRadius: Float,
) = addRoundRect(
    rectF,
    floatArrayOf(
        // Top left
        topLeftCornerRadius, topLeftCornerRadius,
        // Top right
        topRightCornerRadius, topRightCornerRadius,
        // Bottom right
        bottomRightCornerRadius, bottomRightCornerRadius,
        // Bottom left
        bottomLeftCornerRadius, bottomLeftCornerRadius
    ),
    Path.Direction.CW
)

/**
 * Retrieves round-rect corner info from styleable attrs.
 */
fun TypedArray.getCornerRadius(
    attrCornerRadius: Int,
    attrTopLeftCornerRadius: Int,
    attrTopRightCornerRadius: Int,
    attrBottomRightCornerRadius: Int,
    attrBottomLeftCornerRadius: Int,
): CornersHolder {
    val defaultValue = getDimension(attrCornerRadius, 0f)
    val topLeftCornerRadius = getDimension(attrTopLeftCornerRadius, defaultValue)
    val topRightCornerRadius = getDimension(attrTopRightCornerRadius, defaultValue)
    val bottomRightCornerRadius = getDimension(attrBottomRightCornerRadius, defaultValue)
    val bottomLeftCornerRadius = getDimension(attrBottomLeftCornerRadius, defaultValue)

    return CornersHolder(
        topLeftCornerRadius,
        topRightCornerRadius,
        bottomRightCornerRadius,
        bottomLeftCornerRadius
    )
}
