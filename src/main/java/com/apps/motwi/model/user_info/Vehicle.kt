/*
 * Vehicle entry that can be built with no arguments; both ids default to -1 and name defaults to
 * null.
 */
package com.apps.motwi.model.user_info

data class Vehicle(
    var name: String? = null,
    var id: Int = -1,
    var user_brand_id: Int = -1
)
