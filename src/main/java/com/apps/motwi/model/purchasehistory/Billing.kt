/*
 * Holds one billing record of a purchase history. Result groups a list of these records with page
 * numbers.
 */
package com.apps.motwi.model.purchasehistory

import java.io.Serializable

/**
 * Every property is nullable, so any of them may be null. Serializable lets whole instances pass
 * through Java object serialization.
 */
data class Billing(
    val cardBrand: String?,
    val pid:Int?,
    val receiptId:Long?,
    val cardEnds: String?,
    val currency: String?,
    val iccid: String?,
    val imei: Long?,
    val intervalA: String?,
    val intervalCount: Int?,
    val payStatus: String?,
    val paymentId: String?,
    val invoiceId: Long?,
    val simActivedTimeStampInSecond: Int?,
    val simExpireTimeStampInSecond: Int?,
    val subtotal: Double?,
    val tax: Double?,
    val total: Double?,
    val invoiceType: Int?,
    val totalRowCount: Int?,
    val invoiceCreatedAt: Int?,
    val vehicleName: String?
) : Serializable
