/*
 * Immutable record of one labelled entry's average and maximum speed, distance and integer ride
 * time.
 */
package com.apps.motwi.model.statatasticswithpage

data class Result(
    val avg_speed: Double,
    val distance: Double,
    val label: String,
    val max_speed: Double,
    val ride_time: Int
)
