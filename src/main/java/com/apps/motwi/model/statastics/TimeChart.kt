/*
 * Wraps a response's message, status code and TimeInfo result payload.
 */
package com.apps.motwi.model.statastics

data class TimeChart(
    val message: String,
    val result: TimeInfo,
    val status: Int
)
