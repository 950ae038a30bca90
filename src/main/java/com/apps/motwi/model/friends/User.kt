/*
 * Holds a user's profile fields; being Serializable needs AdminUser, CountryId and Distributor to
 * be serializable too.
 */
package com.apps.motwi.model.friends

import java.io.Serializable

data class User(
    val about: String?,
    val adminUser: AdminUser,
    val badge: Int,
    val contact: String?,
    val countryId: CountryId,
    val distributor: Distributor,
    val fname: String?,

    val id: Int,
    val lname: String?,
    val thirdPartyTrackingFlag: Boolean,
    var type: Int,
    var isSelected: Boolean?
) : Serializable
