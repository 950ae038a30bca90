/*
 * Holds one user record that Gson builds from JSON, with each property bound to the JSON key named
 * in its SerializedName annotation. Every property is nullable and defaults to null, so a key
 * missing from the payload leaves its property null rather than failing the parse.
 */
package com.apps.motwi.model.friends

import com.google.gson.annotations.SerializedName

/**
 * Because every property is a var, callers can change a record after parsing. The data class
 * equality, hashing, copy and toString all use every property. Time fields stay raw Strings with
 * no date parsing, and each Boolean? has three states, true, false or null, so check it against
 * true or false explicitly.
 */
data class Source (

    @SerializedName("id") var id: Int? = null,
    @SerializedName("fname") var fname: String? = null,
    @SerializedName("contact") var contact: String? = null,
    @SerializedName("about") var about: String? = null,
    @SerializedName("stripeCustomerId") var stripeCustomerId: String? = null,
    @SerializedName("badge") var badge: Int? = null,
    @SerializedName("thirdPartyTrackingFlag") var thirdPartyTrackingFlag: Boolean? = null,
    @SerializedName("emailExpireTokenTime") var emailExpireTokenTime: String? = null,
    @SerializedName("emailVerifyToken") var emailVerifyToken: String? = null,
    @SerializedName("phoneExpireTokenTime") var phoneExpireTokenTime: String? = null,
    @SerializedName("phoneVerifyToken") var phoneVerifyToken: String? = null,
    @SerializedName("isPanicButtonEnabled") var isPanicButtonEnabled: Boolean? = null,
    @SerializedName("deleteRequestdate") var deleteRequestdate: String? = null,
    @SerializedName("emailVerifiedUserId") var emailVerifiedUserId: String? = null,
    @SerializedName("phoneVerifiedUserId") var phoneVerifiedUserId: String? = null,
    @SerializedName("qrCode") var qrCode: String? = null,
    @SerializedName("acceptRemotCutTerm") var acceptRemotCutTerm: Boolean? = null,
    @SerializedName("tokenCreatedTime") var tokenCreatedTime: String? = null,
    @SerializedName("resetPasswordToken") var resetPasswordToken: String? = null,
    @SerializedName("deviceActivated") var deviceActivated: Boolean? = null,
    @SerializedName("userDeactivated") var userDeactivated: Boolean? = null,
    @SerializedName("phoneVerified") var phoneVerified: Boolean? = null,
    @SerializedName("emailVerified") var emailVerified: Boolean? = null,
    @SerializedName("deletedUser") var deletedUser: Boolean? = null,
    @SerializedName("notificationEnabled") var notificationEnabled: Boolean? = null

)
