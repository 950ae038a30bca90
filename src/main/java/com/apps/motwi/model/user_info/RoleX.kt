/*
 * Declares the same eight properties as Role, yet is a separate, non-interchangeable type.
 */
package com.apps.motwi.model.user_info

data class RoleX (

	val created : String,
	val createdBy : Int,
	val description : String,
	val id : Int,
	val isactive : Boolean,
	val name : String,
	val permissionMap : Any,
	val updated : String
)
