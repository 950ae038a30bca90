/*
 * Holds one fuel level percentage, read by Gson from the JSON key fuel-level-percentage.
 */
package com.apps.motwi.model.iot

import com.google.gson.annotations.SerializedName

data class IotCacheData(
    @SerializedName("fuel-level-percentage")
    var fuel_level_percentage: Float = 0F)
