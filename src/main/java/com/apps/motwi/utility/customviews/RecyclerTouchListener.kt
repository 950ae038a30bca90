package com.apps.motwi.utility.customviews

import android.app.Activity
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.utility.interfaces.OnActivityTouchListener

/**
 * Touch listener of the swipeable alert, message and moment lists. No swipe options are set up on
 * it, so it takes no touch over: the rows keep their own clicks and swipe layouts.
 */
class RecyclerTouchListener(private val activity: Activity, private val recyclerView: RecyclerView) :
    RecyclerView.OnItemTouchListener, OnActivityTouchListener {

    override fun getTouchCoordinates(ev: MotionEvent) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = false

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
