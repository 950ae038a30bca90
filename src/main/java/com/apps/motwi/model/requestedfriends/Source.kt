/*
 * Immutable record of a person's fields; same shape as Target, but not interchangeable with it.
 */
package com.apps.motwi.model.requestedfriends

data class Source(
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
