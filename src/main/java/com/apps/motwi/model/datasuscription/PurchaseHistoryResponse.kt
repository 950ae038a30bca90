/*
 * Wraps a status and message around a nullable list of PurchaseData.
 */
package com.apps.motwi.model.datasuscription

data class PurchaseHistoryResponse(val message: String, val result: List<PurchaseData>?, val status: Int)
