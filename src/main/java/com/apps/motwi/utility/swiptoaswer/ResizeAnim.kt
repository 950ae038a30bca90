/*
 * Animates a view's layout height linearly from a start height to a target height, writing each
 * frame's interpolated value into the view's layout params and requesting a layout pass.
 * willChangeBounds returns true because the view's bounds change.
 */
package com.apps.motwi.utility.swiptoaswer

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeAnim(view: View, startHeight: Int, targetHeight: Int) : Animation() {
    var view: View = view
    private val startHeight: Int = startHeight
    private val targetHeight: Int = targetHeight

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // When both heights are nonzero, the height moves from startHeight to targetHeight, so 100
        // and 50 end at 50.
        if (startHeight != 0 && targetHeight != 0) {
            // Halfway through, at interpolatedTime 0.5, heights 100 and 50 give 75.
            view.layoutParams.height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
            Log.d("TAG_TAG", "applyTransformation: height = " + view.layoutParams.height)
        } else {
            // If either height is zero, the same formula applies without logging, so 0 to 200 at
            // 0.25 gives 50.
            view.layoutParams.height =
                (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        }

        // Without a layout request, the changed height in the params would not be measured or
        // drawn.
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
