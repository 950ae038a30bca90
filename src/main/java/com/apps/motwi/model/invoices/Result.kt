/*
 * Holds one invoice record that Gson builds from JSON, mapping each key named in a @SerializedName
 * annotation to a property of the same meaning. It combines vehicle and device details, SIM and
 * prepaid-period fields, and payment and subscription values in one flat object, with two nested
 * objects for the device and vehicle models. Every property is nullable, so code that reads a
 * Result has to handle null for any key. Money-like fields such as amount, taxes and totalAmount
 * stay as raw strings; nothing here parses them. Implementing Serializable lets an instance pass
 * through Java serialization along with its nested model objects.
 */
package com.apps.motwi.model.invoices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson can use. A key missing from the JSON then keeps its default: null for most fields, or
 * a fresh DeviceModel and VehicleModel. A key sent as an explicit JSON null still overwrites those
 * two defaults with null. Because the properties are var and the class is a data class, changing
 * any property changes equals and hashCode.
 */
data class Result (
    @SerializedName("vehiclePlateNo")
    var vehiclePlateNo: String? = null,

    @SerializedName("companyId")
    var companyId: Int? = null,

    @SerializedName("deviceModel")
    var deviceModel: DeviceModel? =DeviceModel(),

    @SerializedName("vehicleModel")
    var vehicleModel: VehicleModel? =VehicleModel(),

    @SerializedName("currentPrepaidPeriod")
    var currentPrepaidPeriod: Int? = null,

    @SerializedName("totalPrepaidPeriod")
    var totalPrepaidPeriod: Int? = null,

    @SerializedName("currentFreePeriodMonth")
    var currentFreePeriodMonth: Int? = null,

    @SerializedName("freePeriodMonths")
    var freePeriodMonths: Int? = null,

    @SerializedName("prepaidPlanExpire")
    var prepaidPlanExpire: Long? = null,

    @SerializedName("iccid")
    var iccid: String? = null,

    @SerializedName("simSid")
    var simSid: String? = null,

    @SerializedName("simType")
    var simType: Int? = null,


    @SerializedName("vehicleName")
    var vehicleName: String? = null,

    @SerializedName("isDeviceActivated")
    var isDeviceActivated: Boolean? = null,

    @SerializedName("deviceActivedTimeStampInSecond")
    var deviceActivedTimeStampInSecond: Long? = null,

    @SerializedName("simActivedTimeStampInSecond")
    var simActivedTimeStampInSecond: Long? = null,

    @SerializedName("simExpireTimeStampInSecond")
    var simExpireTimeStampInSecond: Long? = null,

    @SerializedName("totalAmount")
    var totalAmount: String? = null,

    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("startDate")
    var startDate: String? = null,

    @SerializedName("period")
    var period: String? = null,

    @SerializedName("subscriptionId")
    var subscriptionId: String? = null,

    @SerializedName("planId")
    var planId: String? = null,

    @SerializedName("payMethod")
    var payMethod: String? = null,

    @SerializedName("payStatus")
    var payStatus: String? = null,

    @SerializedName("stripeReceiptId")
    var stripeReceiptId: String? = null,

    @SerializedName("stripeInvoiceId")
    var stripeInvoiceId: String? = null,

    @SerializedName("stripeCardEnds")
    var stripeCardEnds: String? = null,

    @SerializedName("stripeCardBrand")
    var stripeCardBrand: String? = null,

    @SerializedName("stripeChargeId")
    var stripeChargeId: String? = null,

    @SerializedName("stripePaymentId")
    var stripePaymentId: String? = null,

    @SerializedName("isRefunded")
    var isRefunded: Boolean? = null,

    @SerializedName("invoiceType")
    var invoiceType: Int? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("plan")
    var plan: String? = null,

    @SerializedName("quantity")
    var quantity: String? = null,

    @SerializedName("cancelAtPeriodEnd")
    var cancelAtPeriodEnd: Boolean? = null,

    @SerializedName("taxes")
    var taxes: String? = null,

    @SerializedName("refundCharge")
    var refundCharge: String? = null,

    @SerializedName("subTotalAmount")
    var subTotalAmount: String? = null,

    @SerializedName("interval")
    var interval: String? = null,

    @SerializedName("intervalCount")
    var intervalCount: String? = null,

    @SerializedName("imei")
    var imei: Long? = null


): Serializable
