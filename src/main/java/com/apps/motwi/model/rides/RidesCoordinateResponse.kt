/*
 * Carries Latlong points with a status and message; only rideDataId is mutable and nullable.
 */
package com.apps.motwi.model.rides

data class RidesCoordinateResponse(
    val message: String,
    val result: List<RideListInfoModel.Ride.Latlong>,
    val status: Int,
    var rideDataId: Int?
)
