/*
 * Subscription details carried, when present, by DataSubscriptionResponse.
 */
package com.apps.motwi.model.datasuscription

/**
 * Every field is non-null; only the wrapping response may omit it.
 */
data class Result(
    val cancel_at_period_end: Boolean,
    val current_period_end: Int,
    val current_period_start: Int,
    val customer: String,
    val id: String,
    val interval: String,
    val interval_count: Int,
    val quantity: Int,
    val brand: String,
    val subId: Long

)
