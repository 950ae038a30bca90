/*
 * Wraps a NotificationsInfo result with a message and a numeric status.
 */
package com.apps.motwi.model.notifications

data class NotificationsList(
    val message: String,
    val result: NotificationsInfo,
    val status: Int
)
