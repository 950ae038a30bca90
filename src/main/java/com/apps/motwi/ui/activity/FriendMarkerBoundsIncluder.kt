/*
 * Adds a friend marker's position to the activity's bounds builder, and skips it while the builder
 * is null.
 */
package com.apps.motwi.ui.activity

import com.google.android.gms.maps.model.Marker

import kotlin.Unit

class FriendMarkerBoundsIncluder(private val activity: HomeNewActivity) : (Map.Entry<Long, Marker>) -> Unit {
    override fun invoke(entry: Map.Entry<Long, Marker>) {
        activity.builder?.include(entry.value.position)
    }
}
