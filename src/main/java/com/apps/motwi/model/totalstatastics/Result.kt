/*
 * Aggregate totals and last ride; Gson maps the fuel_consumption key onto fuelConsumption.
 */
package com.apps.motwi.model.totalstatastics

import com.google.gson.annotations.SerializedName

data class Result(

    val totalDistance: Double?,

    @SerializedName("fuel_consumption")
    val fuelConsumption: Double?,

    val totalDrivenSecond: Double?,

    var lastRide: LastRideX?,

    val id: Int,

    var deviceImei: String?

)
