/*
 * Serializable distributor record nesting an AdminUserX and a CountryIdX beside first and last
 * names; file is typed Any.
 */
package com.apps.motwi.model.friends

import java.io.Serializable

data class Distributor(
    val file: Any,
    val adminUser: AdminUserX,
    val countryId: CountryIdX,
    val fname: String,
    val id: Int,
    val lname: String
): Serializable
