/*
 * Holds one record that Gson maps to and from JSON. Each property is a nullable var that defaults
 * to null, so a key missing from the JSON leaves that property null instead of failing. As a data
 * class, two instances are equal only when all twenty-five properties match.
 */
package com.apps.motwi.model.friends

import com.google.gson.annotations.SerializedName

data class Target(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("fname")
	var fname: String? = null,

	@field:SerializedName("contact")
	var contact: String? = null,

	@field:SerializedName("about")
	var about: String? = null,

	@field:SerializedName("stripeCustomerId")
	var stripeCustomerId: String? = null,

	@field:SerializedName("badge")
	var badge: Int? = null,

	@field:SerializedName("thirdPartyTrackingFlag")
	var thirdPartyTrackingFlag: Boolean? = null,

	@field:SerializedName("emailExpireTokenTime")
	var emailExpireTokenTime: String? = null,

	@field:SerializedName("emailVerifyToken")
	var emailVerifyToken: String? = null,

	@field:SerializedName("phoneExpireTokenTime")
	var phoneExpireTokenTime: String? = null,

	@field:SerializedName("phoneVerifyToken")
	var phoneVerifyToken: String? = null,

	@field:SerializedName("isPanicButtonEnabled")
	var isPanicButtonEnabled: Boolean? = null,

	@field:SerializedName("deleteRequestdate")
	var deleteRequestdate: String? = null,

	@field:SerializedName("emailVerifiedUserId")
	var emailVerifiedUserId: String? = null,

	@field:SerializedName("phoneVerifiedUserId")
	var phoneVerifiedUserId: String? = null,

	@field:SerializedName("qrCode")
	var qrCode: String? = null,

	@field:SerializedName("acceptRemotCutTerm")
	var acceptRemotCutTerm: Boolean? = null,

	@field:SerializedName("tokenCreatedTime")
	var tokenCreatedTime: String? = null,

	@field:SerializedName("resetPasswordToken")
	var resetPasswordToken: String? = null,

	@field:SerializedName("deviceActivated")
	var deviceActivated: Boolean? = null,

	@field:SerializedName("userDeactivated")
	var userDeactivated: Boolean? = null,

	@field:SerializedName("phoneVerified")
	var phoneVerified: Boolean? = null,

	@field:SerializedName("emailVerified")
	var emailVerified: Boolean? = null,

	@field:SerializedName("deletedUser")
	var deletedUser: Boolean? = null,

	@field:SerializedName("notificationEnabled")
	var notificationEnabled: Boolean? = null
)
