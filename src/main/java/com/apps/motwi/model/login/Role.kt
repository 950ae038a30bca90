package com.apps.motwi.model.login

/**
 * Describes a role with audit timestamps, creator id and active flag.
 */
data class Role(
    val created: String,
    val createdBy: Int,
    val description: String,
    val id: Int,
    val isactive: Boolean,
    val name: String,
    val permissionMap: Any,
    val updated: String
)
