/*
 * Ride summary where only startTime and startTimestamp are mutable; durations appear both as text
 * and as second counts.
 */
package com.apps.motwi.model.rides

data class Ride(
    val distanceCovered: Double,
    val drivenTime: String,
    val drivenTimeSecond: Int,
    val endTime: String,
    val endTimestamp: Int,
    val idealTime: String,
    val idealTimeSecond: Int,
    val rideId: Int,
    var startTime: String,
    var startTimestamp: String,
    val totalTime: String,
    val userName: String,
    val vehiclePlateNo: String
)
