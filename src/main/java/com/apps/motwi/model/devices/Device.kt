/*
 * Holds one device record as a Kotlin data class, with vehicle, SIM, prepaid-period and activation
 * fields plus nested vehicle and device models; Gson matches JSON keys to the property names, and
 * Serializable lets the whole object be written by Java serialization.
 */
package com.apps.motwi.model.devices

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigInteger

/**
 * Java serialization also writes vehicleModel and deviceModel when they are set, so those classes
 * must be Serializable too; equals and hashCode compare every constructor property.
 */
data class Device(
    var created: String,
    var id: Int,
    var imei: BigInteger?,
    var vehicleName: String?,
    var vehiclePlateNo: String?,
    var vehicleProfile: String?,
    var type: Int?,
    var expireOn: String?,
    var activationOn: String?,
    var iccid: String?,
    var vin: String?,
    var sent: Boolean,
    var isPrepaidDevice: Boolean?,
    var currentPrepaidPeriod: Int?,
    var totalPrepaidPeriod: Int?,
    var currentFreePeriodMonth: Int?,
    var freePeriodMonths: Int?,
    var deviceActivedTimeStampInSecond: Long?,
    var simExpireTimeStampInSecond: Long?,
    var simActivedTimeStampInSecond: Long?,
    var transferInProgress: Boolean,
    var activeInvoiceId: Long?,

    @SerializedName("vehicleModel")
    val vehicleModel: VehicleModel? = null,

    @SerializedName("deviceModel")
    val deviceModel: DeviceModel1? = null,

    var deviceActived: String?
) : Serializable
