/*
 * Holds one user's profile with nested admin, country, contact country and distributor objects;
 * every property is non-nullable and read-only.
 */
package com.apps.motwi.model.user_info

import com.apps.motwi.model.friendrequest2.ContactCountry

/**
 * Serves as the result payload of UserDetilas.
 */
data class Result (


    val about : String,
    val adminUser : AdminUser,
    val contact : String,
    val countryId : CountryId,
    val contactCountry: ContactCountry,
    val distributor : Distributor,
    val fname : String,
    val id : String,
    val lname : String,
    val deviceActivated : Boolean,

    val deletedUser : Boolean,
    val notificationEnabled : Boolean
)
