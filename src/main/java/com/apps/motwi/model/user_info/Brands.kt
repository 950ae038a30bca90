/*
 * Brand name and id; defaults of null and -1 allow construction without arguments.
 */
package com.apps.motwi.model.user_info

data class Brands(
    var name: String?=null,
    var id: Int = -1
    )
