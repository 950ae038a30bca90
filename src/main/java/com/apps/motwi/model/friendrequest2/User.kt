/*
 * Immutable user record that combines profile text, a numeric id and badge count, and nested
 * admin, country and distributor objects.
 */
package com.apps.motwi.model.friendrequest2

data class User(
    val about: String,
    val adminUser: AdminUser,
    val badge: Int,
    val contact: String,
    val contactCountry: ContactCountry,
    val countryId: CountryId,
    val distributor: Distributor,
    val fname: String,
    val id: Int,
    val thirdPartyTrackingFlag: Boolean
)
