/*
 * Holds one device's details parsed from a response, where activation and expiry times, plate and
 * prepaid periods may be null; deviceModel uses the device_activation package's DeviceModel, not
 * this package's.
 */
package com.apps.motwi.model.devices

import com.apps.motwi.model.device_activation.DeviceModel

data class DeviceInfo(
    val activationOn: Long?,
    val expireOn: Long?,
    val vhiclePlateNumber: String?,
    val imei: Long,
    val deviceActivated: Boolean,
    val vhicleName: String,
    val deviceActived: String?,
    val totalPrepaidPeriod: Int?,
    val currentPrepaidPeriod: Int?,
    val freePeriodMonths: Int?,
    val iccid: String?,
    val deviceModel: DeviceModel?
)
