/*
 * Holds one ride's summary with every field nullable; several times come both as a string and as
 * an Int, and userName stays untyped.
 */
package com.apps.motwi.model.rides

data class RideHistory(
    val distanceCovered: Double?,
    val drivenTime: String?,
    val drivenTimeSecond: Int?,
    val avgSpeed: String?,
    val endTime: String?,
    val endTimestamp: Int?,
    val idealTime: String?,
    val idealTimeSecond: Int?,
    val maxSpeed: String?,
    val rideId: Int?,
    val startTime: String?,
    val startTimestamp: Int?,
    val totalTime: String?,
    val userName: Any?,
    val vehiclePlateNo: String?
)
