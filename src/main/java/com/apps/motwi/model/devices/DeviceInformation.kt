/*
 * Wraps a single DeviceInfo as its result, alongside a message and status code.
 */
package com.apps.motwi.model.devices

data class DeviceInformation(
    val message: String,
    val result: DeviceInfo,
    val status: Int
)
