/*
 * Bundles a message and integer status with a result of type Result.
 */
package com.apps.motwi.model.subscription_preview

data class SubscriptionPreviewResponse(
    val message: String,
    val result: Result,
    val status: Int
)
