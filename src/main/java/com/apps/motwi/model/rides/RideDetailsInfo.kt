/*
 * Bundles a list of coordinate points with one ride history record.
 */
package com.apps.motwi.model.rides

data class RideDetailsInfo(
    val coordinates: List<Coordinate>,
    val rideHistory: RideHistory
)
