/*
 * Holds one role record; permissionMap is typed Any, so readers must cast it.
 */
package com.apps.motwi.model.user_info

data class Role (

	val created : String,
	val createdBy : Int,
	val description : String,
	val id : Int,
	val isactive : Boolean,
	val name : String,
	val permissionMap : Any,
	val updated : String
)
