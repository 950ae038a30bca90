/*
 * Wraps a SpeedChartInfo result together with a message string and an integer status.
 */
package com.apps.motwi.model.statastics

data class SpeedChrt(
    val message: String,
    val result: SpeedChartInfo,
    val status: Int
)
