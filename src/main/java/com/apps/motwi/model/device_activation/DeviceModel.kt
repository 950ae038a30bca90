/*
 * Mutable device-model record whose fields can be reassigned; being Serializable lets it be
 * written as a field of DeviceInformation.
 */
package com.apps.motwi.model.device_activation

import java.io.Serializable
import java.math.BigInteger

data class DeviceModel(
    var created: String,
    var id: Int,
    var imei: BigInteger?,
    var name: String?,
    var companyId: Int?,
    var fileUrl: String
) : Serializable
