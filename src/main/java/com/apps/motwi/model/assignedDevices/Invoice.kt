/*
 * Holds one invoice record as Gson reads it from JSON: each property is filled from the key named
 * in its SerializedName annotation, and any key absent from the payload leaves that property null.
 * The record carries plan, billing period, amount and currency, Stripe payment references, refund
 * status and prepaid or free period counters.
 */
package com.apps.motwi.model.assignedDevices

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Every parameter defaults to null, so Kotlin on the JVM also emits a no-argument constructor for
 * Gson to call. Dates stay as strings and are never parsed here. Free periods are strings while
 * prepaid periods are integers.
 */
data class Invoice(
    @SerializedName("id") var id: Long ?= null,
    @SerializedName("plan") var plan: String ?= null,
    @SerializedName("period") var period: String ?= null,
    @SerializedName("startDate") var startDate: String ?= null,
    @SerializedName("endDate") var endDate: String ?= null,
    @SerializedName("amount") var amount: Float ?= null,
    @SerializedName("imei") var imei: BigInteger ?= null,
    @SerializedName("userId") var userId: Int ?= null,
    @SerializedName("subscriptionId") var subscriptionId: String ?= null,
    @SerializedName("planId") var planId: String ?= null,
    @SerializedName("currency") var currency: String ?= null,
    @SerializedName("companyId") var companyId: Int ?= null,
    @SerializedName("payMethod") var payMethod: String ?= null,
    @SerializedName("payStatus") var payStatus: String ?= null,
    @SerializedName("stripeReceiptId") var stripeReceiptId: String ?= null,
    @SerializedName("stripeInvoiceId") var stripeInvoiceId: String ?= null,
    @SerializedName("stripeCardEnds") var stripeCardEnds: String ?= null,
    @SerializedName("stripeCardBrand") var stripeCardBrand: String ?= null,
    @SerializedName("stripeChargeId") var stripeChargeId: String ?= null,
    @SerializedName("stripePaymentId") var stripePaymentId: String ?= null,
    @SerializedName("isRefunded") var isRefunded : Boolean ?= null,
    @SerializedName("invoiceType") var invoiceType : Int?= null,
    @SerializedName("currentPrepaidPeriod") var currentPrepaidPeriod : Int ?= null,
    @SerializedName("totalPrepaidPeriod") var totalPrepaidPeriod : Int ?= null,
    @SerializedName("currentFreePeriod") var currentFreePeriod : String ?= null,
    @SerializedName("totalFreePeriod") var totalFreePeriod : String ?= null,
    @SerializedName("created") var created : String ?= null,
)
