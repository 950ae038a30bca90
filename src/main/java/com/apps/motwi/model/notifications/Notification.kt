/*
 * Holds a single notification with its title, message, type, read flag, creation value and user
 * id.
 */
package com.apps.motwi.model.notifications

data class Notification(
    val createdOn: Int,
    val id: Int,
    val message: String,
    val notificationType: String,
    val read: Boolean,
    val title: String,
    val userId: Int
)
