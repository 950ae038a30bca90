/*
 * Adds the position of a map entry's marker to the activity's builder; a null builder makes it do
 * nothing.
 */
package com.apps.motwi.ui.activity

import com.google.android.gms.maps.model.Marker

internal class MarkerBoundsIncluder(private val activity: HomeNewActivity) : Function1<MutableMap.MutableEntry<Long, Marker>, Unit> {

    override fun invoke(valueMyHashMap: MutableMap.MutableEntry<Long, Marker>) {
        activity.builder?.include(valueMyHashMap.value.position)
    }
}
