/*
 * Model record read by Gson through its SerializedName keys; every field defaults to null, so
 * absent JSON keys stay null, and Serializable lets instances pass through Java serialization.
 */
package com.apps.motwi.model.devices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceModel1(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("companyId")
    val companyId: Int? = null,

    @SerializedName("created")
    val created: String? = null
): Serializable
