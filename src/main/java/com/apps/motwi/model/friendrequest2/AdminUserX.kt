/*
 * Same administrator account shape as AdminUser, except that expireTokenTime is a Long, resetToken
 * is a non-null String and role is a RoleX.
 */
package com.apps.motwi.model.friendrequest2

data class AdminUserX(
    val created: String,
    val createdBy: Int,
    val email: String,
    val expireTokenTime: Long,
    val file: Any,
    val fileUrl: String,
    val id: Int,
    val isactive: Boolean,
    val password: String,
    val resetToken: String,
    val role: RoleX,
    val updated: String,
    val username: String,
    val verify: Boolean
)
