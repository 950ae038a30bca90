/*
 * Gson wrapper holding StationPoint items under key "stationPoint", empty list by default.
 */
package com.apps.motwi.model.rides

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MergeStationPoints(
    @SerializedName("stationPoint") var stationPoint: ArrayList<StationPoint> = arrayListOf(),
)
