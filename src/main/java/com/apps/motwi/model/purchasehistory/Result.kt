/*
 * Groups Billing records with current and total page numbers; none may be null.
 */
package com.apps.motwi.model.purchasehistory

data class Result(
    val billings: List<Billing>,
    val currentPage: Int,
    val totalPage: Int
)
