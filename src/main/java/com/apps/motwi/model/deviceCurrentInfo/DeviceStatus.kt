/*
 * Pairs a message and status code with a ResultX holding the ignition state.
 */
package com.apps.motwi.model.deviceCurrentInfo

data class DeviceStatus(
    val message: String,
    val result: ResultX,
    val status: Int
)
