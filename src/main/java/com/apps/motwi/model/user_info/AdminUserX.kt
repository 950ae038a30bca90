/*
 * Holds one admin account record with an Int id, a String resetToken and a RoleX role.
 */
package com.apps.motwi.model.user_info

data class AdminUserX(
    val file: Any,
    val created: String,
    val createdBy: Int,
    val email: String,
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
