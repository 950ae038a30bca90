/*
 * Holds a role record; createdBy and id are Int, every other field is Any.
 */
package com.apps.motwi.model.signup

data class Role(
    val created: Any,
    val createdBy: Int,
    val description: Any,
    val id: Int,
    val isactive: Any,
    val name: Any,
    val permissionMap: Any,
    val updated: Any
)
