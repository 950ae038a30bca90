/*
 * Holds one vehicle model record parsed from JSON, with each property bound to its JSON key
 * through Gson's SerializedName and the whole object Serializable.
 */
package com.apps.motwi.model.devices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only vibrationSetting and remoteCutSetting are var, so only those two settings can change on an
 * existing instance. distanceCapacity and the last five parameters have no default, so code that
 * builds one directly must pass them.
 */
data class VehicleModel (


	@SerializedName("vehicleModelType") val vehicleModelType : Int? = null,
	@SerializedName("maxVoltage") val maxVoltage : Int? = null,
	@SerializedName("minVoltage") val minVoltage : Int? = null,
	@SerializedName("companyId") val companyId : Int? = null,
	@SerializedName("electricVehicle") val electricVehicle : Boolean? = null,
	@SerializedName("file") val file : Any? = null,
	@SerializedName("created") val created : String? = null,
	@SerializedName("distanceCapacity") val distanceCapacity : Int?,
	@SerializedName("brandId") val brandId : Int? = null,
	@SerializedName("name") val name : String? = null,
	@SerializedName("fileUrl") val fileUrl : Any? = null,
	@SerializedName("id") val id : Int? = null,
	@SerializedName("createdById") val createdById : Int? = null,
	@SerializedName("vibrationSetting") var vibrationSetting : Boolean,
	@SerializedName("remoteCutSetting") var remoteCutSetting : Boolean,
	@SerializedName("canFuel") val canFuel : Boolean,
	@SerializedName("canEngineDiagnose") val canEngineDiagnose : Boolean,
	@SerializedName("variantCount") val variantCount : Int
) : Serializable
