/*
 * Wraps a Result with a message and status; distinct from device_activation's DeviceModel.
 */
package com.apps.motwi.model.devices

data class DeviceModel(
    val message: String,
    val result: Result,
    val status: Int
)
