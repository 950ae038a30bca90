/*
 * Pairs two Int counters in one immutable data-class value.
 */
package com.apps.motwi.model

data class NotificationCount(
    val alertCount: Int,
    val applicationNotificationCount: Int
)
