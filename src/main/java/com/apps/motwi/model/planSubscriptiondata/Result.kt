/*
 * Gson fills one subscription plan record from JSON keys matching each field: an id, creation
 * text, country id, and a Stripe plan id, display text and amount for both monthly and yearly
 * billing, plus a currency.
 */
package com.apps.motwi.model.planSubscriptiondata

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because the class implements Serializable, any field added here must also be of a serializable
 * type.
 */
data class Result(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("created")
	var created: String? = null,

	@field:SerializedName("countryId")
	var countryId: Int? = null,

	@field:SerializedName("stripeMonthlyPlanId")
	var stripeMonthlyPlanId: String? = null,

	@field:SerializedName("stripeYearlyPlanId")
	var stripeYearlyPlanId: String? = null,

	@field:SerializedName("stripeYearlyPlanText")
	var stripeYearlyPlanText: String? = null,


	@field:SerializedName("stripeMonthlyPlanText")
	var stripeMonthlyPlanText: String? = null,

	@field:SerializedName("stripeYearlyPlanAmount")
	var stripeYearlyPlanAmount: Int? = null,

	@field:SerializedName("stripeMonthlyPlanAmount")
	var stripeMonthlyPlanAmount: Int? = null,



	@field:SerializedName("stripeCurrency")
	var stripeCurrency: String? = null
) : Serializable
