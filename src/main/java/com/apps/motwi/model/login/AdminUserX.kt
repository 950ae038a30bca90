/*
 * Holds AdminUser's fields plus username, but id is an Int, fileUrl is Any, and role is RoleX.
 */
package com.apps.motwi.model.login

data class AdminUserX(
    val file: Any,
    val created: String,
    val createdBy: Int,
    val email: String,
    val fileUrl: Any,
    val id: Int,
    val isactive: Boolean,
    val password: String,
    val resetToken: Any,
    val role: RoleX,
    val updated: String,
    val username: String,
    val verify: Boolean
)
