/*
 * Response wrapper that pairs a message and status code with a list of vehicles.
 */
package com.apps.motwi.model.user_info

data class UserVehicleModel(
    val message: String,
    val result: ArrayList<Vehicle>,
    val status: Int
)
