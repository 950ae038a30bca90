/*
 * Ties a distributor's id and first and last names to its admin account and country.
 */
package com.apps.motwi.model.requestedfriends

data class Distributor(
    val file: Any,
    val adminUser: AdminUser,
    val countryId: CountryId,
    val fname: String,
    val id: Int,
    val lname: String
)
