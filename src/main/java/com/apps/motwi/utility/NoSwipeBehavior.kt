package com.apps.motwi.utility

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Snackbar behaviour that cannot be swiped away, for the internet status bars that must stay until
 * the app hides them.
 */
class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View): Boolean = false
}
