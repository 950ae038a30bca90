/*
 * Manual data for one vehicle model, made of an id, a name, a logo and three manual fields.
 * @SerializedName binds each property to the JSON key of the same name. Every field is mutable and
 * defaults to null, so readers must null-check each one.
 */
package com.apps.motwi.model.vehicleManual

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("vehicleModelId")
    var vehicleModelId: Int? = null,
    @SerializedName("vehicleModelName")
    var vehicleModelName: String? = null,
    @SerializedName("vehicleModelLogo")
    var vehicleModelLogo: String? = null,
    @SerializedName("ownerManuals")
    var ownerManuals: String? = null,
    @SerializedName("partCatelogueManuals")
    var partCatelogueManuals: String? = null,
    @SerializedName("warrantyManuals")
    var warrantyManuals: String? = null,
    @SerializedName("id")
    var id: Int? = null
)
