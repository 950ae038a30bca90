/*
 * Immutable data-class record; permissionMap is typed Any, so readers must cast its value.
 */
package com.apps.motwi.model.getMyMoments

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
