/*
 * Describes the JSON body of a device list reply as nested Gson-mapped data classes, with no logic
 * of its own. Gson fills the top level with message, status and a result whose devices array
 * becomes a list of Device entries. Each entry joins a nested device record, its state counters,
 * an invoice and an imei. A vehicle name is read through
 * response.result.devices[i].device.vehicleModel.name. Gson builds these objects without calling
 * their constructors, so a key missing from the JSON leaves a field null or zero even where its
 * Kotlin type is non-null, and callers cannot rely on such fields being filled.
 */
package com.apps.motwi.model

import com.google.gson.annotations.SerializedName

data class DeviceListResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: Result,
    @SerializedName("status")
    val status: Int
) {
    /**
     * Wraps the devices array. Gson takes the element type from the ArrayList<Device> signature,
     * so an empty JSON array gives an empty list and a missing or null key gives null.
     */
    data class Result(
        @SerializedName("devices")
        val devices: ArrayList<Device>
    ) {
        /**
         * One list entry. The field type Device resolves to the nested class below, not to this
         * enclosing class, because the nested name is found first; outside this file that inner
         * record is written DeviceListResponse.Result.Device.Device. imei is a Long, so a value
         * such as 123456789012345, beyond Int range, still parses where an Int field would make
         * Gson throw.
         */
        data class Device(
            @SerializedName("device")
            val device: Device,
            @SerializedName("deviceState")
            val deviceState: DeviceState,
            @SerializedName("imei")
            val imei: Long,
            @SerializedName("invoice")
            val invoice: Invoice
        ) {
            /**
             * Detailed device record. Fields typed Any? accept whatever the JSON holds: Gson turns
             * objects into maps, arrays into lists and numbers into Double, so a value of 5
             * arrives as 5.0 and readers must cast. The last property, type, has no annotation, so
             * when no naming policy is set Gson matches it to the JSON key type by its own name.
             */
            data class Device(
                @SerializedName("acceptRemoteCutTerm")
                val acceptRemoteCutTerm: Boolean,
                @SerializedName("activeInvoiceId")
                val activeInvoiceId: Long?,
                @SerializedName("cityId")
                val cityId: Any?,
                @SerializedName("companyId")
                val companyId: Int,
                @SerializedName("countryId")
                val countryId: Any?,
                @SerializedName("created")
                val created: String,
                @SerializedName("currentFreePeriodMonth")
                val currentFreePeriodMonth: Int,
                @SerializedName("currentPrepaidPeriod")
                val currentPrepaidPeriod: Int,
                @SerializedName("deviceActived")
                val deviceActived: String,
                @SerializedName("deviceActivedTimeStampInSecond")
                val deviceActivedTimeStampInSecond: Int,
                @SerializedName("deviceModel")
                val deviceModel: DeviceModel,
                @SerializedName("deviceState")
                val deviceState: String,
                @SerializedName("deviceTransferNewAdminUserId")
                val deviceTransferNewAdminUserId: Any?,
                @SerializedName("freePeriodMonths")
                val freePeriodMonths: Int,
                @SerializedName("iccid")
                val iccid: String,
                @SerializedName("id")
                val id: Int,
                @SerializedName("imei")
                val imei: Long,
                @SerializedName("inventoryCreationDate")
                val inventoryCreationDate: String,
                @SerializedName("isDeviceActivated")
                val isDeviceActivated: Boolean,
                @SerializedName("isPrepaidDevice")
                val isPrepaidDevice: Boolean,
                @SerializedName("orderNumber")
                val orderNumber: String,
                @SerializedName("prepaidPlanExpire")
                val prepaidPlanExpire: Long,
                @SerializedName("prepaidPricePerDevice")
                val prepaidPricePerDevice: Any?,
                @SerializedName("regionId")
                val regionId: Any?,
                @SerializedName("rideLevel")
                val rideLevel: Int,
                @SerializedName("simActived")
                val simActived: String,
                @SerializedName("simActivedTimeStampInSecond")
                val simActivedTimeStampInSecond: Int,
                @SerializedName("simExpire")
                val simExpire: String,
                @SerializedName("simExpireTimeStampInSecond")
                val simExpireTimeStampInSecond: Int,
                @SerializedName("simSid")
                val simSid: String,
                @SerializedName("simType")
                val simType: Int,
                @SerializedName("stateId")
                val stateId: Any?,
                @SerializedName("subScriptionPlanType")
                val subScriptionPlanType: Int,
                @SerializedName("totalPrepaidPeriod")
                val totalPrepaidPeriod: Int,
                @SerializedName("transferInProgress")
                val transferInProgress: Boolean,
                @SerializedName("unit")
                val unit: Int,
                @SerializedName("vehicleModel")
                val vehicleModel: VehicleModel,
                @SerializedName("vehicleName")
                val vehicleName: String,
                @SerializedName("vehiclePlateNo")
                val vehiclePlateNo: String,
                @SerializedName("vehicleProfile")
                val vehicleProfile: Any?,
                @SerializedName("vin")
                val vin: String,
                @SerializedName("warehouseId")
                val warehouseId: Any?,
                val type: Int?
            ) {
                // Small record for deviceModel. Data class equality compares all four fields, so
                // two models with the same id but different created strings are not equal.
                data class DeviceModel(
                    @SerializedName("companyId")
                    val companyId: Int,
                    @SerializedName("created")
                    val created: String,
                    @SerializedName("id")
                    val id: Int,
                    @SerializedName("name")
                    val name: String
                )

                // Vehicle model. The property file is written in backticks, which Kotlin allows
                // for any identifier, and @SerializedName binds it to the JSON key file. Boolean
                // fields such as canFuel read JSON true or false; Gson also accepts the quoted
                // string "true", reads any other string as false, and rejects a number such as 1.
                data class VehicleModel(
                    @SerializedName("brandId")
                    val brandId: Int,
                    @SerializedName("companyId")
                    val companyId: Int,
                    @SerializedName("created")
                    val created: String,
                    @SerializedName("createdById")
                    val createdById: Int,
                    @SerializedName("distanceCapacity")
                    val distanceCapacity: Int,
                    @SerializedName("electricVehicle")
                    val electricVehicle: Boolean,
                    @SerializedName("file")
                    val `file`: Any?,
                    @SerializedName("fileUrl")
                    val fileUrl: String,
                    @SerializedName("id")
                    val id: Int,
                    @SerializedName("maxVoltage")
                    val maxVoltage: Int,
                    @SerializedName("minVoltage")
                    val minVoltage: Int,
                    @SerializedName("name")
                    val name: String,
                    @SerializedName("panicButtonSetting")
                    val panicButtonSetting: Boolean,
                    @SerializedName("vehicleModelType")
                    val vehicleModelType: Int,
                    @SerializedName("vehicleWarrantyId")
                    val vehicleWarrantyId: Int,
                    @SerializedName("canFuel")
                    val canFuel: Boolean,
                    @SerializedName("canEngineDiagnose")
                    val canEngineDiagnose: Boolean,
                    @SerializedName("variantCount")
                    val variantCount: Int
                )
            }

            /**
             * Ride counters for one entry. totalRideDistance is a Double and takes both 12 and
             * 12.5. The Int fields rideCount, totalRideTime and transferOutId take only whole
             * numbers, and Gson rejects 12.5 for them with a JsonSyntaxException.
             */
            data class DeviceState(
                @SerializedName("imei")
                val imei: Long,
                @SerializedName("requestTime")
                val requestTime: Any?,
                @SerializedName("rideCount")
                val rideCount: Int,
                @SerializedName("totalRideDistance")
                val totalRideDistance: Double,
                @SerializedName("totalRideTime")
                val totalRideTime: Int,
                @SerializedName("transferInDate")
                val transferInDate: Any?,
                @SerializedName("transferInEmail")
                val transferInEmail: Any?,
                @SerializedName("transferInUserName")
                val transferInUserName: Any?,
                @SerializedName("transferOutDate")
                val transferOutDate: Any?,
                @SerializedName("transferOutEmail")
                val transferOutEmail: Any?,
                @SerializedName("transferOutId")
                val transferOutId: Int,
                @SerializedName("transferOutUserName")
                val transferOutUserName: Any?
            )

            /**
             * Invoice for one entry. The stripe-prefixed fields and several period counters are
             * nullable, so an invoice that lacks those keys or holds explicit nulls for them
             * parses without error. amount is an Int: 1500 parses, and 15.00 also parses because
             * Gson accepts a fractional number with no remainder, but 15.5 throws.
             */
            data class Invoice(
                @SerializedName("amount")
                val amount: Int,
                @SerializedName("companyId")
                val companyId: Int,
                @SerializedName("created")
                val created: String,
                @SerializedName("currency")
                val currency: String?,
                @SerializedName("currentFreePeriod")
                val currentFreePeriod: Int?,
                @SerializedName("currentPrepaidPeriod")
                val currentPrepaidPeriod: Int?,
                @SerializedName("endDate")
                val endDate: String,
                @SerializedName("id")
                val id: Long,
                @SerializedName("imei")
                val imei: Long,
                @SerializedName("invoiceType")
                val invoiceType: Int,
                @SerializedName("isRefunded")
                val isRefunded: Boolean,
                @SerializedName("payMethod")
                val payMethod: String,
                @SerializedName("payStatus")
                val payStatus: String?,
                @SerializedName("period")
                val period: String,
                @SerializedName("plan")
                val plan: String,
                @SerializedName("planId")
                val planId: String?,
                @SerializedName("startDate")
                val startDate: String,
                @SerializedName("stripeCardBrand")
                val stripeCardBrand: String?,
                @SerializedName("stripeCardEnds")
                val stripeCardEnds: Int?,
                @SerializedName("stripeChargeId")
                val stripeChargeId: String?,
                @SerializedName("stripeInvoiceId")
                val stripeInvoiceId: String?,
                @SerializedName("stripePaymentId")
                val stripePaymentId: String?,
                @SerializedName("stripeReceiptId")
                val stripeReceiptId: Any?,
                @SerializedName("subscriptionId")
                val subscriptionId: String?,
                @SerializedName("totalFreePeriod")
                val totalFreePeriod: Int?,
                @SerializedName("totalPrepaidPeriod")
                val totalPrepaidPeriod: Int?,
                @SerializedName("userId")
                val userId: Int
            )
        }
    }
}
