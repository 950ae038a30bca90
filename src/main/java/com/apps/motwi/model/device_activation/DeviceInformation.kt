/*
 * Immutable record of one device's activation, vehicle, identifier and prepaid-period data; every
 * field is nullable except imei and deviceActivated.
 */
package com.apps.motwi.model.device_activation

import java.io.Serializable

/**
 * Java serialization of this class also writes deviceModel, so DeviceModel has to stay
 * Serializable or serializing fails.
 */
data class DeviceInformation(
    val activationOn: Long?,
    val expireOn: Long?,
    val vhiclePlateNumber: String?,
    val imei: Long,
    val deviceActivated: Boolean,
    val vhicleName: String?,
    val deviceActived: String?,
    val totalPrepaidPeriod: Int?,
    val currentPrepaidPeriod: Int?,
    val freePeriodMonths: Int?,
    val iccid: String?,
    val vin: String?,
    val deviceModel: DeviceModel?
) : Serializable
