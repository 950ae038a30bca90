/*
 * Holds a role record with name, active flag, untyped permission map and audit fields;
 * Serializable.
 */
package com.apps.motwi.model.friends

import java.io.Serializable

data class Role(
    val created: String,
    val createdBy: Int,
    val description: String,
    val id: Int,
    val isactive: Boolean,
    val name: String,
    val permissionMap: Any,
    val updated: String
):Serializable
