/*
 * Holds one device's id, name, company id and created text, each nullable and defaulting to null.
 */
package com.apps.motwi.model.assignedDevices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each SerializedName fixes the JSON key Gson uses, and Serializable lets instances travel through
 * Java serialization.
 */
data class DeviceModel(
    @SerializedName(value = "id")
    var id: Int? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "companyId")
    var companyId: Int? = null,
    @SerializedName(value = "created")
    var created: String? = null,


    ):Serializable
