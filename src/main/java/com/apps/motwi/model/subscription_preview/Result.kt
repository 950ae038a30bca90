/*
 * Holds one record that combines plan and billing amounts, SIM and device details, payment
 * references and vehicle data. The code here does not read or change these values. Most fields are
 * nullable, but planId and every property typed Any must be given non-null values.
 */
package com.apps.motwi.model.subscription_preview

/**
 * Because this is a data class, equals, hashCode, toString and copy compare or carry all
 * constructor properties, including the Any-typed ones.
 */
data class Result(
    val amount: Double?,
    val companyId: Int?,
    val currency: String?,
    val currentFreePeriodMonth: Int?,
    val currentPrepaidPeriod: Int?,
    val deviceActivedTimeStampInSecond: Int?,
    val deviceModel: DeviceModel?,
    val freePeriodMonths: Int?,
    val iccid: String?,
    val imei: Long?,
    val invoiceType: Int?,
    val totalAmount: Double?,
    val isDeviceActivated: Boolean?,
    val isRefunded: Any,
    val payMethod: Any,
    val payStatus: Any,
    val period: Any,
    val planId: String,
    val prepaidPlanExpire: Any,
    val simActivedTimeStampInSecond: Int?,
    val simExpireTimeStampInSecond: Int?,
    val simSid: String?,
    val simType: Int?,
    val stripeCardBrand: Any,
    val stripeCardEnds: Any,
    val stripeChargeId: Any,
    val stripeInvoiceId: Any,
    val stripePaymentId: Any,
    val stripeReceiptId: Any,
    val subscriptionId: Any,
    val quantity: Int?,
    val taxes: Double?,
    val refundCharge: Double?,
    val interval:String?,
    val subTotalAmount:Double?,
    val intervalCount:Int?,
    val totalPrepaidPeriod:Int?,
    val vehicleModel:VehicleModel?,
    val vehicleName:String?,
    val vehiclePlateNo:String?
)
