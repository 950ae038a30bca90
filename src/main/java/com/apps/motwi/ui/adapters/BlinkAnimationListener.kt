/*
 * Clears the adapter's blinkItem to -1 once an animation ends; the start and repeat callbacks do
 * nothing.
 */
package com.apps.motwi.ui.adapters

import android.view.animation.Animation

internal class BlinkAnimationListener(private val adapter: FcmChatAdapter) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        adapter.blinkItem = -1
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
