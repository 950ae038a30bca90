/*
 * Has the same fields as Role but is a separate type, so a RoleX never equals a Role.
 */
package com.apps.motwi.model.friendrequest2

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
