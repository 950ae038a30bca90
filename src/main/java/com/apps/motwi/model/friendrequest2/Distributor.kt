/*
 * Ties a distributor's id and names to an admin user and a country record; file is untyped.
 */
package com.apps.motwi.model.friendrequest2

data class Distributor(
    val adminUser: AdminUserX,
    val countryId: CountryIdX,
    val file: Any,
    val fname: String,
    val id: Int,
    val lname: String
)
