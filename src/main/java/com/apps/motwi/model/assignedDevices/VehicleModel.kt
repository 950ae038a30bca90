package com.apps.motwi.model.assignedDevices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName fixes each key, so renaming a property keeps its wire name. Every field is
 * nullable and defaults to null. A missing value stays null, so callers must not read null as
 * false or zero. Java serialization works because every field is an Int, Boolean, String or ModelDetails (Serializable).
 */
data class VehicleModel(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("companyId") var companyId: Int? = null,
    @SerializedName("brandId") var brandId: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("createdById") var createdById: Int? = null,
    @SerializedName("vehicleModelType") var vehicleModelType: Int? = null,
    @SerializedName("electricVehicle") var electricVehicle: Boolean? = null,
    @SerializedName("remoteCutSetting") var remoteCutSetting: Boolean? = null,
    @SerializedName("vibrationSetting") var vibrationSetting: Boolean? = null,
    @SerializedName("maxVoltage") var maxVoltage: Int? = null,
    @SerializedName("minVoltage") var minVoltage: Int? = null,
    @SerializedName("distanceCapacity") var distanceCapacity: Int? = null,
    @SerializedName("panicButtonSetting") var panicButtonSetting: Boolean? = null,
    @SerializedName("file") var file: String? = null,
    @SerializedName("fileUrl") var fileUrl: String? = null,
    @SerializedName("created") var created: String? = null,
    @SerializedName("canFuel") var canFuel: Boolean? = null,
    @SerializedName("canEngineDiagnose") var canEngineDiagnose: Boolean? = null,
    @SerializedName("variantCount") var variantCount: Int? = null,
    @SerializedName("modelDetails") var modelDetails: ModelDetails? = null

) : Serializable
