/*
 * Groups a distributor's id, fname, lname, file, country and admin user.
 */
package com.apps.motwi.model.getMyMoments

data class Distributor(
    val file: Any,
    val adminUser: AdminUserX,
    val countryId: CountryIdX,
    val fname: String,
    val id: Int,
    val lname: String
)
