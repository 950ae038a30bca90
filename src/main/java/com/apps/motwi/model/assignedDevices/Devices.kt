package com.apps.motwi.model.assignedDevices

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * No field has a default, so any key absent from the JSON is left null.
 */
data class Devices(
    @SerializedName("imei") var imei: BigInteger?,
    @SerializedName("device") var device: Device?,
    @SerializedName("deviceState") var deviceState: DeviceState?,
    @SerializedName("invoice") var invoice: Invoice?
)
