/*
 * Pairs a message and status code with a fuel Result that may be null.
 */
package com.apps.motwi.model.fuelstatus

data class FuelResponse(
    val message: String,
    val result: Result?,
    val status: Int
)
