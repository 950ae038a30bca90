/*
 * Immutable record of an administrator account, holding credentials, role, activity and
 * verification flags, and upload file details.
 */
package com.apps.motwi.model.friendrequest2

data class AdminUser(
    val created: String,
    val createdBy: Int,
    val email: String,
    val expireTokenTime: Int,
    val file: Any,
    val fileUrl: String,
    val id: Int,
    val isactive: Boolean,
    val password: String,
    val resetToken: Any,
    val role: Role,
    val updated: String,
    val username: String,
    val verify: Boolean
)
