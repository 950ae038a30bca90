/*
 * Holds one admin account record; unlike AdminUserX, id is a String, resetToken is Any and role
 * comes from the signup package.
 */
package com.apps.motwi.model.user_info

import com.apps.motwi.model.signup.Role

data class AdminUser(
    val file: Any,
    val created: String,
    val createdBy: Int,
    val email: String,
    val fileUrl: String,
    val id: String,
    val isactive: Boolean,
    val password: String,
    val resetToken: Any,
    val role: Role,
    val updated: String,
    val username: String,
    val verify: Boolean
)
