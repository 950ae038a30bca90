/*
 * Holds one ride statistics record read from JSON by Gson, with speeds, distance, ride time, fuel
 * consumption, a date range and week, month and year numbers. Properties marked with
 * SerializedName take their values from the JSON keys named there.
 */
package com.apps.motwi.model.statastics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key label fills date. TotalAvg, Totalmax and TotalDistance have no SerializedName, so
 * they match keys spelled exactly as written, case included. Every property except isSelected is
 * nullable.
 */
data class StateLocal(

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

  @Expose  var isSelected: Boolean = false,

    val id: Int?,
    var deviceImei: String?,
    var frequent: String?,
    var pageno: Int?,
    @SerializedName("fuel_consumption")
    var fuelConsumption: Double?,
)
