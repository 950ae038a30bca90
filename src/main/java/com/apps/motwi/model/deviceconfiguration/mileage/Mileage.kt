/*
 * Wraps this package's Result, not the other Result classes, together with a message and an
 * integer status.
 */
package com.apps.motwi.model.deviceconfiguration.mileage

data class Mileage(
    val message: String,
    val result: Result,
    val status: Int
)
