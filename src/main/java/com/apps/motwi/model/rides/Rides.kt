/*
 * Envelope that pairs an Int status and a message with one RidesInfo result.
 */
package com.apps.motwi.model.rides

data class Rides(
    val message: String,
    val result: RidesInfo,
    val status: Int
)
