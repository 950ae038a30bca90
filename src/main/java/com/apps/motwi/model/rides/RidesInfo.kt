/*
 * Immutable summary pairing a list of rides with overall distance, average speed and driven time
 * in seconds.
 */
package com.apps.motwi.model.rides

data class RidesInfo(
    val averageSpeed: Double,
    val ride: List<Ride>,
    val totalDistanceCovered: Double,
    val totalDrivenTimeInSeconds: Int
)
