/*
 * Holds one device's subscription record as an immutable value: billing amounts, payment
 * references, SIM and device activation data, and the linked vehicle, with value equality and copy
 * from the data class.
 */
package com.apps.motwi.model.managesubscription

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if DeviceModel, VehicleModel and the runtime
 * values held in the Any-typed fields are serializable too. Nullable properties may be null, so
 * readers must handle absent values.
 */
data class SubscriptionInformation(
    val totalAmount: Double?,
    val amount: Double?,
    val subTotalAmount: Double?,

    val companyId: Int,
    val currency: String?,
    val currentFreePeriodMonth: Int,
    val currentPrepaidPeriod: Int,
    val deviceActivedTimeStampInSecond: Int?,
    val deviceModel: DeviceModel,
    val freePeriodMonths: Int,
    val iccid: String,
    val imei: Long,
    val invoiceType: Int?,
    val intervalCount: Int?,
    val cancelAtPeriodEnd: Boolean?,
    val isDeviceActivated: Boolean,
    val isRefunded: Boolean?,
    val payMethod: String?,
    val payStatus: String?,
    val period: String?,
    val planId: String?,
    val prepaidPlanExpire: Long?,
    val simActivedTimeStampInSecond: Long?,
    val simExpireTimeStampInSecond: Long?,
    val simSid: String,
    val simType: Int,
    val stripeCardBrand: String?,
    val stripeCardEnds: String?,
    val stripeChargeId: Any,
    val stripeInvoiceId: String?,
    val stripePaymentId: String?,
    val stripeReceiptId: Any,
    val subscriptionId: String?,
    val totalPrepaidPeriod: Int,
    val vehicleModel: VehicleModel,
    val vehicleName: String,
    val vehiclePlateNo: String
):Serializable
