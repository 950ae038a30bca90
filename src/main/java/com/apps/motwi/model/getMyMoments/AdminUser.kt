/*
 * Holds an admin user's record as immutable values with a nested Role; file and resetToken accept
 * values of any type.
 */
package com.apps.motwi.model.getMyMoments

data class AdminUser(
    val file: Any,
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
    val username: String,
    val verify: Boolean
)
