package com.apps.motwi.ui.activity

import android.os.Handler
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * Moves mMarker from startPosition to finalPosition in steps, re-posting itself on handler until
 * durationInMs has elapsed since start.
 */
class MoveMarkerRunnable(
    private val start: Long,
    private val durationInMs: Float,
    private val interpolator: AccelerateDecelerateInterpolator,
    private val startPosition: LatLng,
    private val finalPosition: LatLng,
    private val mMarker: Marker,
    private val handler: Handler,
    private val hideMarker: Boolean
) : Runnable {
    var elapsed:Long = 0
    var t: Float=0f
    var v:Float=0f
    override fun run() {
        // Calculate linear progress, capped at the final position
        elapsed = SystemClock.uptimeMillis() - start
        // Capped at 1 so the last step lands exactly on finalPosition; elapsed 750 over 1000 ms
        // gives t 0.75.
        t = minOf(elapsed / durationInMs, 1f)
        v = interpolator.getInterpolation(t)
        // Linear blend by the eased value v: (10,20) to (20,40) at v 0.25 gives (12.5,25).
        val currentPosition = LatLng(
            startPosition.latitude * (1 - v) + finalPosition.latitude * v,
            startPosition.longitude * (1 - v) + finalPosition.longitude * v
        )
        mMarker.position = currentPosition;
        // Repeat till progress is complete.
        if (t < 1) {
            // Post again 500ms later.
            handler.postDelayed(this, 500)
        } else {
            // Visibility is touched only on the final step.
            mMarker.isVisible = !hideMarker
        }
    }
}
