/*
 * Describes a role by name, description, active flag, created and updated fields, and an untyped
 * permissionMap.
 */
package com.apps.motwi.model.getMyMoments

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
