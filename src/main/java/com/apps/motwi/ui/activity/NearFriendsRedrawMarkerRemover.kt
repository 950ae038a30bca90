/*
 * Takes one marker entry off the map and also removes the matching markerFriendMap marker under
 * that key, when present.
 */
package com.apps.motwi.ui.activity

import com.google.android.gms.maps.model.Marker

import kotlin.Unit

class NearFriendsRedrawMarkerRemover(private val activity: HomeNewActivity) : (Map.Entry<Long, Marker>) -> Unit {
    override fun invoke(entry: Map.Entry<Long, Marker>) {
        entry.value.remove()
        activity.markerFriendMap[entry.key]?.remove()
    }
}
