/*
 * Serializable administrator account holding credentials, a role, audit timestamps and activity
 * and verification flags.
 */
package com.apps.motwi.model.friends

import java.io.Serializable

data class AdminUser(
    val file: Any,
    val created: String,
    val createdBy: Int,
    val email: String,
    val fileUrl: String,
    val id: Int,
    val isactive: Boolean,
    val password: String,
    val resetToken: String,
    val role: Role,
    val updated: String,
    val username: String,
    val verify: Boolean
):Serializable
