/*
 * Envelope that pairs an Int status and a message with one RideDetailsInfo result.
 */
package com.apps.motwi.model.rides

data class RidesDetails(
    val message: String,
    val result: RideDetailsInfo,
    val status: Int
)
