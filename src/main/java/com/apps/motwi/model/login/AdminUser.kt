/*
 * Holds account fields for a user with a role; id is a String, while file and resetToken are
 * untyped Any.
 */
package com.apps.motwi.model.login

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
    val verify: Boolean
)
