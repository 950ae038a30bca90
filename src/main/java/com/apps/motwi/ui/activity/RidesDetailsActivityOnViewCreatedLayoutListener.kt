/*
 * Compares the view's current width and height with the old bounds passed to the callback, and
 * writes a debug log under tag "changed" for each dimension that differs.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View

// Logs when the view's size differs from its previous bounds.
class RidesDetailsActivityOnViewCreatedLayoutListener : View.OnLayoutChangeListener{
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int) {
        val previousWidth = rightWas - leftWas
        if (view?.width == previousWidth) {
        } else {
            // This logs the previous width (old bounds 0..100 give 100), whereas the height branch
            // logs the new height; with a null view both comparisons are false, so both branches
            // log.
            Log.d("changed",previousWidth.toString())
        }

        val previousHeight = bottomWas - topWas
        if (view?.height == previousHeight) {
        } else {
            Log.d("changed",view?.height.toString())
        }
    }

}
