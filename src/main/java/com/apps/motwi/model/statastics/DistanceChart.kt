/*
 * Wraps a DistanceInfo result together with a message string and an integer status.
 */
package com.apps.motwi.model.statastics

data class DistanceChart(
    val message: String,
    val result: DistanceInfo,
    val status: Int
)
