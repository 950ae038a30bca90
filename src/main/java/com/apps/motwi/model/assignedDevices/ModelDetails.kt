package com.apps.motwi.model.assignedDevices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Make and model name of a vehicle model, stored by the splash as "vehicleModelName".
 */
data class ModelDetails(
    @SerializedName("make") var make: Make? = null,
    @SerializedName("modelName") var modelName: String? = null
) : Serializable

data class Make(
    @SerializedName("name") var name: String? = null
) : Serializable
