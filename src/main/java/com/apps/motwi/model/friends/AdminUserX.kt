/*
 * Same fields as AdminUser, except that resetToken is untyped and the role is a RoleX.
 */
package com.apps.motwi.model.friends

import java.io.Serializable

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
):Serializable
