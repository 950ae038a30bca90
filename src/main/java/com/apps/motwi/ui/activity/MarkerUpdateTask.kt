/*
 * Runnable that, while the activity's isLocationFirstTime flag is set and markerMap holds the
 * fixed key, shifts that marker about 500 m north and 500 m east on each run.
 */
package com.apps.motwi.ui.activity

import android.util.Log
import com.apps.motwi.localization.MotwiApplication
import com.google.android.gms.maps.model.LatLng
import kotlin.math.cos

internal class MarkerUpdateTask(private val activity: HomeNewActivity) : Runnable {

    override fun run() {

        if (activity.isLocationFirstTime) {
            Log.d("in", "TASktrue")
            if (activity.markerMap.containsKey(351742100412636L)) {

                var lat = activity.markerMap[351742100412636L]!!.position.latitude
                val lng = activity.markerMap[351742100412636L]!!.position.longitude


                // 2π/360 times 6378.137 km is about 111.32 km per degree, so 500 m is about
                // 0.00449°; longitude divides that by cos(latitude), giving about 0.00898° at 60°.
                val newLat = lat + 500 * (1 / ((2 * Math.PI / 360) * 6378.137) / 1000)
                val newLng = lng + 500 * (1 / ((2 * Math.PI / 360) * 6378.137) / 1000) / cos(activity.markerMap[351742100412636L]!!.position.latitude * (Math.PI / 180.0))
                var movedMarker = activity.markerMap[351742100412636L]!!
                // Setting the position on the Marker moves it on the map; the map entry is then
                // replaced with the same object.
                movedMarker.position = LatLng(newLat, newLng)
                activity.markerMap.remove(351742100412636L)
                activity.markerMap[351742100412636L] = movedMarker
                Log.d("latlong", activity.markerMap[351742100412636L]!!.position.latitude.toString() + ">" + activity.markerMap[351742100412636L]!!.position.longitude + ">" + newLat + "<" + newLng)
                if (MotwiApplication.getInstance().nearbyFriendOn) {

                }
            }
        }
    }
}
