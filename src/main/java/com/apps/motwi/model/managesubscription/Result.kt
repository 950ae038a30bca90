package com.apps.motwi.model.managesubscription

/**
 * The subscriptions of every device of the user and the price of the plan they renew on. Also the
 * row cached in the manage_subscription table, keyed by pid.
 */
data class Result(
    val subscriptionInfo: List<SubscriptionInformation>,
    val pid: Int?,
    val planInfo: PlanInfo?
)
