/*
 * Pairs a message and status code with tracking settings that may be null.
 */
package com.apps.motwi.model.trackingoptions

data class TrackingOption(
    val message: String,
    val result: Result?,
    val status: Int
)
