/*
 * Gson model of one station point: id, name, station number, image reference, nullable Double
 * coordinates and free-text stationPointBetween. Every field defaults to null, so absent keys stay
 * null.
 */
package com.apps.motwi.merge_ride

import com.google.gson.annotations.SerializedName

data class RideStationPoints(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("stationNo") var stationNo: Int? = null,
    @SerializedName("pointImage") var pointImage: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("stationPointBetween") var stationPointBetween: String? = null
)
