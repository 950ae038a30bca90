/*
 * Holds one purchase record as immutable values, delivered as list elements of
 * PurchaseHistoryResponse.
 */
package com.apps.motwi.model.datasuscription

/**
 * No field is nullable, unlike the response wrappers.
 */
data class PurchaseData(
    val cardEnds: String,
    val currency: String,
    val invoiceId: String,
    val method: String,
    val paymentId: String,
    val period_end: Int,
    val period_start: Int,
    val planDesc: String,
    val quantity: Int,
    val invoice_type: Int,
    val total_prepaid_period: Int,
    val current_prepaid_period: Int,
    val total: Double,
    val pId: Long

)
