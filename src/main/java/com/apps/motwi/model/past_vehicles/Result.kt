/*
 * Holds one vehicle and device record that Gson fills from JSON and that Java serialization can
 * write out whole. Every property is a mutable var with a default, so a missing JSON key leaves
 * its default in place. Fields typed Any? take whatever Gson parses for that key, such as a
 * string, a number or a map.
 */
package com.apps.motwi.model.past_vehicles

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson can call before setting fields. Serializing succeeds only if deviceModel and every non-null
 * Any? value are themselves serializable.
 */
data class Result(
        var id: Int = 0,
        var vehiclePlateNo: String? = null,
        var companyId: Int = 0,
        @SerializedName("deviceModel") var deviceModel: DeviceModel? = null,
        var warehouseId: Any? = null,
        var vehicleModel: Any? = null,
        var regionId: Any? = null,
        var countryId: Any? = null,
        var cityId: Any? = null,
        var stateId: Any? = null,
        var isPrepaidDevice: Boolean = false,
        var currentPrepaidPeriod: Int = 0,
        var totalPrepaidPeriod: Int = 0,
        var currentFreePeriodMonth: Int = 0,
        var freePeriodMonths: Int = 0,
        var prepaidPricePerDevice: Any? = null,
        var prepaidPlanExpire: Long = 0L,
        var transferInProgress: Boolean = false,
        var iccid: String? = null,
        var simSid: String? = null,
        var vin: Any? = null,
        var simType: Int = 0,
        var vehicleName: String? = null,
        var vehicleProfile: Any? = null,
        var isDeviceActivated: Boolean = false,
        var deviceTransferNewAdminUserId: Any? = null,
        @SerializedName("inventoryCreationDate") var inventoryCreationDate: String? = null,
        @SerializedName("deviceActived") var deviceActived: String? = null,
        @SerializedName("simActived") var simActived: String? = null,
        @SerializedName("simExpire") var simExpire: String? = null,
        @SerializedName("orderNumber") var orderNumber: String? = null,
        @SerializedName("created") var created: String? = null,
        var activeInvoiceId: Long = 0L,
        var deviceState: String? = null,
        var acceptRemoteCutTerm: Boolean = false,
        var unit: Int = 0,
        var deviceActivedTimeStampInSecond: Int = 0,
        var simActivedTimeStampInSecond: Int = 0,
        var simExpireTimeStampInSecond: Int = 0,
        var subScriptionPlanType: Int = 0,
        var imei: Long = 0L
) : Serializable
