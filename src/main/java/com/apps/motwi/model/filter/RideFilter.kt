/*
 * Wraps a ride page, the Result in this package, with status and message.
 */
package com.apps.motwi.model.filter

data class RideFilter(
    val status: Int,
    val message: String,
    val result: Result
)
