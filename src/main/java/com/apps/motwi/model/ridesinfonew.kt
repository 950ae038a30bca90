/*
 * Groups a message, a non-null ResultX and a status code, all read-only.
 */
package com.apps.motwi.model

data class ridesinfonew(
    val message: String,
    val result: ResultX,
    val status: Int
)
