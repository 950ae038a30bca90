/*
 * Position sample with time, heading and speed; transient distance and duration skip
 * serialization.
 */
package com.apps.motwi.model.rides

data class Coordinate(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Int,
    val heading: Int,
    val speed: Double,
    @Transient var distance: Double,
    @Transient var duration: Long
)
