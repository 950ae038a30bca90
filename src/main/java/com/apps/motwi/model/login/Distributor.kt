package com.apps.motwi.model.login

/**
 * Links a named distributor to an AdminUserX and a CountryIdX record.
 */
data class Distributor(
    val file: Any,
    val adminUser: AdminUserX,
    val countryId: CountryIdX,
    val fname: String,
    val id: Int,
    val lname: String
)
