/*
 * Request body carrying ride ids, one imei number and station points.
 */
package com.apps.motwi.model

import com.google.gson.annotations.SerializedName

/**
 * Gson keys equal the property names, and stationPoints defaults to an empty list when omitted.
 */
data class MergeRideRequest(
    @SerializedName("rideIds")
    val rideIds: List<Int>,
    @SerializedName("imei")
    val imei: Long,
    @SerializedName("stationPoints")
    val stationPoints : ArrayList<StationPoint> = arrayListOf()
)
