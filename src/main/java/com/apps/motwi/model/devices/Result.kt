/*
 * Holds a reassignable device list plus one separate deviceInfo entry.
 */
package com.apps.motwi.model.devices

data class Result(
    var devices: List<Device>,
    val deviceInfo: Device
)
