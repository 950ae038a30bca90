/*
 * Immutable user record nesting AdminUser, CountryId and Distributor values; every field is
 * declared non-null.
 */
package com.apps.motwi.model.getMyMoments

data class User(
    val about: String,
    val adminUser: AdminUser,
    val badge: Int,
    val contact: String,
    val countryId: CountryId,
    val distributor: Distributor,
    val fname: String,
    val id: Int,
    val lname: String
)
