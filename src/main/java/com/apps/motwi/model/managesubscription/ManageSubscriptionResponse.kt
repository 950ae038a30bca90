package com.apps.motwi.model.managesubscription

/**
 * Reply of the manage-subscription request. Status 1 means success; result is null when the server
 * sends none.
 */
data class ManageSubscriptionResponse(
    val message: String?,
    val result: Result?,
    val status: Int
)
