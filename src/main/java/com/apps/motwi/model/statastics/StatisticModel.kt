/*
 * Holds ride statistics parsed with Gson. The JSON "result" array becomes a nullable list of Stat
 * entries. Each entry carries speeds, distance, ride time, period labels and numbers, and fuel
 * consumption, and every value is nullable so that absent keys are tolerated.
 */
package com.apps.motwi.model.statastics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StatisticModel(
    @SerializedName("result")
    val stats: List<Stat>?
) {
    data class Stat(
        @SerializedName("avg_speed")
        val avgSpeed: Double?,
        @SerializedName("label")
        var date: String?,
        @SerializedName("distance")
        var distance: Double?,
        @SerializedName("max_speed")
        val maxSpeed: Double?,
        @SerializedName("ride_time")
        val rideTime: Long?,
        @SerializedName("startDate")
        val startDate: String?,
        @SerializedName("endDate")
        val endDate: String?,
        @SerializedName("weekNo")
        var weekNo: Int?,
        @SerializedName("monthNo")
        var monthNo: Int?,
        @SerializedName("days")
        var days: String?,
        @SerializedName("yearNo")
        var yearNo: Int?,
        @SerializedName("rideStartTimeStamp")
        var startTimeStamp: Long?,
        val TotalAvg: Double?,
        val Totalmax: Double?,
        val TotalDistance: Double?,
        @Expose
        var isSelected: Boolean = false,
        val id: Int?,
        var deviceImei: String?,
        var frequent: String?,
        var pageno: Int?,
        @SerializedName("fuel_consumption")
        var fuelConsumption: Double?


    )
}
