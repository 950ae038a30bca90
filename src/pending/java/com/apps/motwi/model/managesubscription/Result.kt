package com.apps.motwi.model.managesubscription

/**
 * The result of the manage-subscriptions response, also cached whole as one row of the
 * manage_subscription table (pid is its key; subscriptionInfo and planInfo are stored as JSON).
 */
data class Result(
    val subscriptionInfo: List<SubscriptionInformation>,
    val pid: Int?,
    val planInfo: PlanInfo?
)
