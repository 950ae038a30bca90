/*
 * Immutable user record: names, contact and about text, a numeric id, plus country, admin user and
 * distributor objects.
 */
package com.apps.motwi.model.signup

import com.apps.motwi.model.friendrequest2.ContactCountry

data class User(
    val about: String,
    val adminUser: AdminUser,
    val contact: String,
    val countryId: CountryId,
    val contactCountry: ContactCountry,
    val distributor: Distributor,
    val fname: String,
    val id: Int,
    val lname: String
)
