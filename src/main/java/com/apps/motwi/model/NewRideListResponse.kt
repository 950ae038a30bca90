/*
 * Holds a ride-list reply decoded by Gson. Each SerializedName annotation ties a property to the
 * JSON key it reads, and the result list holds one nested Result entry per ride.
 */
package com.apps.motwi.model

import com.google.gson.annotations.SerializedName

data class NewRideListResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: List<Result>,
    @SerializedName("status")
    val status: Int
) {
    /**
     * One ride entry. drivenTime is text while drivenTimeSecond is an Int, and start and end each
     * come both as text and as an Int timestamp.
     */
    data class Result(
        @SerializedName("avgSpeed")
        val avgSpeed: Double,
        @SerializedName("distanceCovered")
        val distanceCovered: Double,
        @SerializedName("drivenTime")
        val drivenTime: String,
        @SerializedName("drivenTimeSecond")
        val drivenTimeSecond: Int,
        @SerializedName("endTime")
        val endTime: String,
        @SerializedName("endTimestamp")
        val endTimestamp: Int,
        @SerializedName("maxSpeed")
        val maxSpeed: Double,
        @SerializedName("mergeId")
        val mergeId: Int,
        @SerializedName("mergeRideIds")
        val mergeRideIds: String,
        @SerializedName("merged")
        val merged: Boolean,
        @SerializedName("rideId")
        val rideId: Int,
        @SerializedName("startTime")
        val startTime: String,
        @SerializedName("startTimestamp")
        val startTimestamp: Int,
        @SerializedName("totalTime")
        val totalTime: String
    )
}
