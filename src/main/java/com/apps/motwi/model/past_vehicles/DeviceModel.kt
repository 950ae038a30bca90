/*
 * Serializable device record whose fields all default to zero or null, so it can be built without
 * arguments; Gson reads "created" under its own name.
 */
package com.apps.motwi.model.past_vehicles

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeviceModel(
    var id: Int =0 ,
    var name: String? = null,
    var companyId: Int = 0,
    @SerializedName("created")
    var created: String? = null
):Serializable
