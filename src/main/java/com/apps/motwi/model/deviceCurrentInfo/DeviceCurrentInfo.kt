/*
 * Pairs a message and status code with a Result of device readings.
 */
package com.apps.motwi.model.deviceCurrentInfo

data class DeviceCurrentInfo(
    val message: String,
    val result: Result,
    val status: Int
)
