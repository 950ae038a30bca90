/*
 * Pairs a status code and message with one non-null Result.
 */
package com.apps.motwi.model.purchasehistory

data class PurchaseHistoryData(
    val message: String,
    val result: Result,
    val status: Int
)
