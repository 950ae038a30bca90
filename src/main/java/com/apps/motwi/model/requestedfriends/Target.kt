/*
 * Immutable record with Source's fields; data-class equality compares all ten properties,
 * including untyped about.
 */
package com.apps.motwi.model.requestedfriends

data class Target(
    val about: Any,
    val adminUser: AdminUser,
    val badge: Int,
    val contact: String,
    val countryId: CountryId,
    val distributor: Distributor,
    val fname: String,
    val id: Int,
    val lname: String,
    val thirdPartyTrackingFlag: Boolean
)
