/*
 * Holds one device record as parsed from JSON by Gson, where each @SerializedName key is matched
 * to the property of the same name. Every property is nullable and has a default. The class
 * implements Serializable, so a Device can also go through Java serialization, which writes its
 * nested deviceModel and vehicleModel objects along with it.
 */
package com.apps.motwi.model.assignedDevices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin on the JVM also generates a
 * no-argument constructor. Gson can use it, so a key missing from the JSON leaves that property at
 * its default. deviceModel and vehicleModel then hold fresh empty objects and type holds 0, while
 * other missing keys stay null. A key sent explicitly as null still overwrites the default with
 * null. As a data class, equals, hashCode and copy cover all properties; since they are var,
 * changing one changes the hashCode of an instance already placed in a hash-based collection.
 */
data class Device(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("vehiclePlateNo")
    var vehiclePlateNo: String? = null,
    @SerializedName("companyId")
    var companyId: Int? = null,
    @SerializedName("deviceModel")
    var deviceModel: DeviceModel? = DeviceModel(),
    @SerializedName("warehouseId")
    var warehouseId: String? = null,
    @SerializedName("vehicleModel")
    var vehicleModel: VehicleModel? = VehicleModel(),
    @SerializedName("regionId")
    var regionId: String? = null,
    @SerializedName("countryId")
    var countryId: String? = null,
    @SerializedName("cityId")
    var cityId: String? = null,
    @SerializedName("stateId")
    var stateId: String? = null,
    @SerializedName("isPrepaidDevice")
    var isPrepaidDevice: Boolean? = null,
    @SerializedName("currentPrepaidPeriod")
    var currentPrepaidPeriod: Int? = null,
    @SerializedName("totalPrepaidPeriod")
    var totalPrepaidPeriod: Int? = null,
    @SerializedName("currentFreePeriodMonth")
    var currentFreePeriodMonth: Int? = null,
    @SerializedName("freePeriodMonths")
    var freePeriodMonths: Int? = null,
    @SerializedName("prepaidPricePerDevice")
    var prepaidPricePerDevice: String? = null,
    @SerializedName("prepaidPlanExpire")
    var prepaidPlanExpire: Long? = null,
    @SerializedName("transferInProgress")
    var transferInProgress: Boolean? = null,
    @SerializedName("iccid")
    var iccid: String? = null,
    @SerializedName("simSid")
    var simSid: String? = null,
    @SerializedName("vin")
    var vin: String? = null,
    @SerializedName("simType")
    var simType: Int? = null,
    @SerializedName("type")
    var type: Int? = 0,
    @SerializedName("vehicleName")
    var vehicleName: String? = null,
    @SerializedName("vehicleProfile")
    var vehicleProfile: String? = null,
    @SerializedName("isDeviceActivated")
    var isDeviceActivated: Boolean? = null,
    @SerializedName("deviceTransferNewAdminUserId")
    var deviceTransferNewAdminUserId: String? = null,
    @SerializedName("inventoryCreationDate")
    var inventoryCreationDate: String? = null,
    @SerializedName("deviceActived")
    var deviceActived: String? = null,
    @SerializedName("simActived")
    var simActived: String? = null,
    @SerializedName("simExpire")
    var simExpire: String? = null,
    @SerializedName("orderNumber")
    var orderNumber: String? = null,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("activeInvoiceId")
    var activeInvoiceId: Long? = null,
    @SerializedName("deviceState")
    var deviceState: String? = null,
    @SerializedName("acceptRemoteCutTerm")
    var acceptRemoteCutTerm: Boolean? = null,
    @SerializedName("unit")
    var unit: Int? = null,
    @SerializedName("rideLevel")
    var rideLevel: Int? = null,
    @SerializedName("deviceActivedTimeStampInSecond")
    var deviceActivedTimeStampInSecond: Long? = null,
    @SerializedName("simActivedTimeStampInSecond")
    var simActivedTimeStampInSecond: Long? = null,
    @SerializedName("simExpireTimeStampInSecond")
    var simExpireTimeStampInSecond: Long? = null,
    @SerializedName("subScriptionPlanType")
    var subScriptionPlanType: Long? = null,
    @SerializedName("imei")
    var imei: Long? = null
) : Serializable
