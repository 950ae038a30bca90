/*
 * Immutable admin account record with a role, an active flag and a verified flag. resetToken is
 * typed Any, so it accepts whatever value is supplied.
 */
package com.apps.motwi.model.signup

data class AdminUser(
    val file: String,
    val created: String,
    val createdBy: Int,
    val email: String,
    val fileUrl: String,
    val id: Int,
    val isactive: Boolean,
    val password: String,
    val resetToken: Any,
    val role: Role,
    val updated: String,
    val verify: Boolean
)
