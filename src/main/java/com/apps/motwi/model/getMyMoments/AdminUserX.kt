/*
 * Same admin user fields as AdminUser, except role, which is typed RoleX instead of Role.
 */
package com.apps.motwi.model.getMyMoments

data class AdminUserX(
    val file: Any,
    val created: String,
    val createdBy: Int,
    val email: String,
    val fileUrl: String,
    val id: Int,
    val isactive: Boolean,
    val password: String,
    val resetToken: Any,
    val role: RoleX,
    val updated: String,
    val username: String,
    val verify: Boolean
)
