/*
 * Describes one station point that Gson maps to and from JSON, with each field bound to a key of
 * the same name.
 */
package com.apps.motwi.model

import com.google.gson.annotations.SerializedName

/**
 * When a Kotlin caller omits imageUrl or pointBetweenRides, each defaults to a new empty mutable
 * list.
 */
data class StationPoint(
    @SerializedName("name")
    val name: String,
    @SerializedName("stationNo")
    val stationNo: Int,
    @SerializedName("imageUrl")
    val imageUrl: ArrayList<String> = arrayListOf(),
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("pointBetweenRides")
    val pointBetweenRides: ArrayList<Int> = arrayListOf(),
    @SerializedName("coordinateTimeStamp")
    val coordinateTimeStamp: Int
)
