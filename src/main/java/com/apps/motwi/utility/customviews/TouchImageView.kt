/*
 * Keeps zoom and pan in one Matrix of its own, changed step by step and handed to the view after
 * every change. The scale field tracks zoom relative to the fitted size. setFrame and
 * setImageDrawable both reset to the fitted, centred state, so a new picture or a size change
 * undoes any zoom. Each touch goes first to the ScaleGestureDetector, and one-finger moves pan
 * only while zoomed in.
 */
package com.apps.motwi.utility.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Full-screen picture that can be zoomed with two fingers (1x to 4x) and moved with one while
 * zoomed. It starts fitted to the view.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val imageMatrixCopy = Matrix()
    private var scale = 1f
    private val last = PointF()
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // For example, at scale 3.5 with scaleFactor 1.5, the new scale of 5.25 is capped to
            // 4. The matrix then grows by only 4/3.5 ≈ 1.14, around the pinch centre.
            val newScale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / scale
            scale = newScale
            imageMatrixCopy.postScale(factor, factor, detector.focusX, detector.focusY)
            // Assigning the matrix again is what makes the view take the new values and redraw.
            imageMatrix = imageMatrixCopy
            return true
        }
    })

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) fitToView()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        fitToView()
    }

    /** Centres the picture, scaled to fit inside the view. */
    private fun fitToView() {
        val d = drawable ?: return
        // Before layout, width and height are 0. setFrame calls this again once the view has its
        // size.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        scaleType = ScaleType.MATRIX
        // For example, a 2160x1080 picture in a 1080x1920 view gives fit = min(0.5, 1.78) = 0.5.
        // It is drawn 1080x540 and moved down (1920 - 540) / 2 = 690 px.
        val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        imageMatrixCopy.setScale(fit, fit)
        imageMatrixCopy.postTranslate((width - d.intrinsicWidth * fit) / 2f, (height - d.intrinsicHeight * fit) / 2f)
        scale = 1f
        imageMatrix = imageMatrixCopy
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> last.set(event.x, event.y)
            MotionEvent.ACTION_POINTER_UP -> {
                // When the first finger lifts, the finger at index 1 remains. Resetting last to it
                // keeps the image from jumping on the next move.
                val remaining = if (event.actionIndex == 0) 1 else 0
                last.set(event.getX(remaining), event.getY(remaining))
            }
            MotionEvent.ACTION_MOVE -> {
                // Panning works only above 1x, with one finger and not mid-pinch. last is updated
                // either way, so the next pan starts from the current finger position.
                if (!scaleDetector.isInProgress && scale > MIN_SCALE && event.pointerCount == 1) {
                    imageMatrixCopy.postTranslate(event.x - last.x, event.y - last.y)
                    imageMatrix = imageMatrixCopy
                }
                last.set(event.x, event.y)
            }
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
