/*
 * Wraps an AlertInfo result together with a message string and an integer status.
 */
package com.apps.motwi.model.statastics

data class AlertChart(
    val message: String,
    val result: AlertInfo,
    val status: Int
)
