/*
 * Serializable reply that pairs a message and status code with a Device result.
 */
package com.apps.motwi.model.device_activation

import com.apps.motwi.model.devices.Device
import java.io.Serializable

data class DeviceActivationResponse(
    val message: String,
    val result: Device,
    val status: Int
): Serializable
