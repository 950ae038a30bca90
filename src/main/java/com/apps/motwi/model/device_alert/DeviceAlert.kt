/*
 * Response envelope: status code and message around the alert payload.
 */
package com.apps.motwi.model.device_alert

data class DeviceAlert(
    val message: String,
    val result: DeviceAlertInfo,
    val status: Int
)
