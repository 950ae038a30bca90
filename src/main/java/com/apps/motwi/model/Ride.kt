/*
 * Holds one ride's summary as immutable values: speeds, distance, durations as both text and whole
 * seconds, start and end times and stamps, and the user, plate and device.
 */
package com.apps.motwi.model

data class Ride(
        val avgSpeed: Double,
        val distanceCovered: Double,
        val drivenTime: String,
        val drivenTimeSecond: Int,
        val endTime: String,
        val endTimestamp: Int,
        val idealTime: String,
        val idealTimeSecond: Int,
        val maxSpeed: Int,
        val rideId: Int,
        val startTime: String,
        val startTimestamp: Int,
        val totalTime: String,
        val userName: String,
        val vehiclePlateNo:String,
        val deviceImei: String
)
