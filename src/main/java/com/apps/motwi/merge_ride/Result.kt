/*
 * Gson model of one merged record. Ride ids arrive as a single string, and the station point list
 * stays empty when its key is absent.
 */
package com.apps.motwi.merge_ride

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("ridesIds") var ridesIds: String? = null,
    @SerializedName("imei") var imei: Long? = null,
    @SerializedName("mergedOn") var mergedOn: String? = null,
    @SerializedName("rideStationPoints") var rideStationPoints: ArrayList<RideStationPoints> = arrayListOf()
)
