/*
 * Rebuilds the shared radar animation around one marker. The DEFAULT_IMEI entry is ignored. Any
 * running vehiclePulse and mapRipple animations are stopped, and a new MapRadar is created at the
 * marker's position and configured with distance, speed, transparency, colors and rotation. The
 * radar is kept in a static field of HomeNewActivity, so each call replaces the one before it.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.R
import com.google.android.gms.maps.model.Marker

import kotlin.Unit

class MapRippleUpdater(private val activity: HomeNewActivity) : (Map.Entry<Long, Marker>) -> Unit {
    override fun invoke(imeiMarker: Map.Entry<Long, Marker>) {
        val entryIMEI = imeiMarker.key
        // The placeholder IMEI gets no radar, and no running animation is stopped for it.
        if (entryIMEI == HomeNewActivity.DEFAULT_IMEI) return
        val marker = imeiMarker.value

        // Only a pulse whose animation is running is stopped; a null or idle pulse is left as it
        // is.
        if (HomeNewActivity.vehiclePulse != null && HomeNewActivity.vehiclePulse!!.isAnimationRunning)
            HomeNewActivity.vehiclePulse!!.stopRadarAnimation()

        try {
            // The running radar is stopped before it is replaced; any exception here is
            // caught so a new radar is still built.
            if (HomeNewActivity.mapRipple != null && HomeNewActivity.mapRipple!!.isAnimationRunning)
                HomeNewActivity.mapRipple!!.stopRadarAnimation()
        } catch (e: Exception) {
            println()
        }


        val outerCircleStrokeColor: Int = activity.resources.getColor(R.color.circle_fiil_color)
        val outerCircleFillColor: Int = activity.resources.getColor(R.color.colorPrimary)
        HomeNewActivity.mapRipple = com.arsy.maps_library.MapRadar(
            activity.mMap, marker.position, activity.applicationContext
        )
        HomeNewActivity.mapRipple?.withDistance(30000)
        HomeNewActivity.mapRipple?.withRadarSpeed(1)
        HomeNewActivity.mapRipple?.withOuterCircleStrokewidth(7)
        HomeNewActivity.mapRipple?.withRadarTransparency(0.4f)
        HomeNewActivity.mapRipple?.withRadarColors(
            activity.resources.getColor(R.color.colorPrimary), activity.resources.getColor(R.color.transparent1)
        )
        HomeNewActivity.mapRipple?.withClockWiseAnticlockwise(true)
        HomeNewActivity.mapRipple?.withOuterCircleStrokeColor(outerCircleStrokeColor)
        HomeNewActivity.mapRipple?.withOuterCircleFillColor(outerCircleFillColor)
        HomeNewActivity.mapRipple?.withClockwiseAnticlockwiseDuration(10)
        // The radar is always built and configured, but its animation starts only while isFriendON
        // returns true.
        if (HomeNewActivity.isFriendON())
            HomeNewActivity.mapRipple?.startRadarAnimation()
    }
}
