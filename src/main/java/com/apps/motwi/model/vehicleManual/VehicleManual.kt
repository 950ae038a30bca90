/*
 * Response wrapper where status and message default to null. Built through Kotlin defaults, result
 * is an empty Result with all fields null rather than null itself.
 */
package com.apps.motwi.model.vehicleManual

import com.google.gson.annotations.SerializedName

data class VehicleManual(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("result")
    var result: Result? = Result()
)
