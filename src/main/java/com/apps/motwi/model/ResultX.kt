/*
 * Groups Ride items with their overall distance, driven-seconds and speed figures.
 */
package com.apps.motwi.model

data class ResultX(
    val averageSpeed: Double,
    val ride: List<Ride>,
    val totalDistanceCovered: Double,
    val totalDrivenTimeInSeconds: Int
)
