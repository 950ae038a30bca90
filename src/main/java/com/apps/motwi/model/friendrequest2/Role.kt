/*
 * Holds a role's name, description, active flag and creation and update fields; permissionMap is
 * untyped.
 */
package com.apps.motwi.model.friendrequest2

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
