/*
 * Wraps a Long status code, a message and a list of Result entries.
 */
package com.apps.motwi.model.rides

data class RideStations(
    val status: Long,
    val message: String,
    val result: List<Result>
)
