/*
 * Returning false lets the map run its default click handling for every marker.
 */
package com.apps.motwi.ui.activity

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class NoOpMarkerClickListener : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(p0: Marker): Boolean = false
}
