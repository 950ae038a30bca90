package com.apps.motwi.model.login

/**
 * Same fields and types as Role, kept as a separate type.
 */
data class RoleX(
    val created: String,
    val createdBy: Int,
    val description: String,
    val id: Int,
    val isactive: Boolean,
    val name: String,
    val permissionMap: Any,
    val updated: String
)
