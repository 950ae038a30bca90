/*
 * Distributor with first and last names, an AdminUserX and a CountryIdX; file is typed Any.
 */
package com.apps.motwi.model.user_info

import com.apps.motwi.model.login.AdminUserX

data class Distributor(
    val file: Any,
    val adminUser: AdminUserX,
    val countryId: CountryIdX,
    val fname: String,
    val id: Int,
    val lname: String
)
