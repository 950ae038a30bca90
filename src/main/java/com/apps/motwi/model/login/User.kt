package com.apps.motwi.model.login

import com.apps.motwi.model.friendrequest2.ContactCountry

/**
 * The signed-in user of a login reply. The flags decide where login goes next: a deleted account
 * is offered reactivation, an unverified email or phone goes to verification, and deviceActivated
 * tells whether the user already has an active device.
 */
data class User(
    val about: String,
    val adminUser: AdminUser,
    val contact: String,
    val contactCountry: ContactCountry,
    val countryId: CountryId,
    val deletedUser: Boolean,
    val deviceActivated: Boolean,
    val emailVerified: Boolean,
    val phoneVerified: Boolean,
    val fname: String,
    val id: String,
    val lname: String
)
