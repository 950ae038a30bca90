/*
 * Matches Role field for field as a separate Serializable class; permissionMap is typed Any.
 */
package com.apps.motwi.model.friends

import java.io.Serializable

data class RoleX(
    val created: String,
    val createdBy: Int,
    val description: String,
    val id: Int,
    val isactive: Boolean,
    val name: String,
    val permissionMap: Any,
    val updated: String
):Serializable
