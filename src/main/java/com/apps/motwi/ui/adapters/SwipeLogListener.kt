/*
 * Swipe listener that logs open, update, hand release and close events under the tag "swip";
 * start-open and start-close do nothing.
 */
package com.apps.motwi.ui.adapters

import android.util.Log
import com.daimajia.swipe.SwipeLayout

class SwipeLogListener() : SwipeLayout.SwipeListener {

    override fun onOpen(layout: SwipeLayout) {
        Log.d("swip", "open")
    }

    override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {
        // Logs on every offset update, so this can fire many times in one drag.
        Log.d("swip", "update")
    }

    override fun onStartOpen(layout: SwipeLayout?) {
    }

    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
        Log.d("swip", "rels")
    }

    override fun onClose(layout: SwipeLayout) {

        Log.d("swip", "close")
    }

    override fun onStartClose(layout: SwipeLayout?) {

    }

}
