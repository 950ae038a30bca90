/*
 * Wraps another click listener and passes every click, with the same view, straight on to it.
 */
package com.apps.motwi.utility

import android.view.View

class SnackbarClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onClick(view)
    }
}
