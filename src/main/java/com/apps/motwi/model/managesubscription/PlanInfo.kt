package com.apps.motwi.model.managesubscription

/**
 * Price of the renewal plan: unitAmount in currency for every intervalCount intervals ("day",
 * "month", ...).
 */
data class PlanInfo(
    val interval: String?,
    val intervalCount: Int,
    val unitAmount: Double?,
    val currency: String?
)
