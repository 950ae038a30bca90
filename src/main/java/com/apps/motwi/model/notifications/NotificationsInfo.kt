/*
 * Pairs a list of Notification items with the pageNo and totalPage counters.
 */
package com.apps.motwi.model.notifications

data class NotificationsInfo(
    val notifications: List<Notification>,
    val pageNo: Int,
    val totalPage: Int
)
