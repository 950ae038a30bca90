/*
 * Immutable role record; generated equals covers all eight properties, including untyped
 * permissionMap.
 */
package com.apps.motwi.model.requestedfriends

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
