package com.apps.motwi.model.assignedDevices

import com.apps.motwi.model.user_info.CountryId
import com.google.gson.annotations.SerializedName

/**
 * The owner's phone of a device the user does not own: the country (its phonecode), the ISO code
 * and the number, shown by the splash as "<code>-<number> (<owner name>)".
 */
data class OwnerContactCountry(
    @SerializedName("countryId") val countryId: CountryId,
    @SerializedName("isoCode") val isoCode: String?,
    @SerializedName("contact") val contact: String?
)
