/*
 * One ride's figures, all nullable so keys missing from parsed data stay null.
 */
package com.apps.motwi.model.totalstatastics

/**
 * Only fuel_consumption is val, and with no SerializedName its data key must use that exact
 * snake_case spelling.
 */
data class LastRideX(

    var avgSpeed: Double?,

    var distanceCovered: Double?,

    var drivenTimeSecond: Int?,

    var endTimestamp: Int?,

    var idealTime: String?,

    var maxSpeed: Double?,

    var rideId: Int?,

    var startTimestamp: Int?,

    val fuel_consumption: Double?

)
