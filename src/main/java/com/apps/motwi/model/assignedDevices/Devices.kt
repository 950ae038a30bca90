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
) {
    /** Set when the user owns the device; otherwise the owner fields below name its owner. */
    @SerializedName("isOwner") var isOwner: Boolean = false
    @SerializedName("ownerContactCountry") lateinit var ownerContactCountry: OwnerContactCountry
    @SerializedName("ownerFirstName") var ownerFirstName: String? = null
    @SerializedName("ownerLastName") var ownerLastName: String? = null
    @SerializedName("ownerEmail") var ownerEmail: String? = null
}
