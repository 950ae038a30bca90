/*
 * Gson fills a response's status, message and result here; result starts as an empty Result, not
 * null.
 */
package com.apps.motwi.model.planSubscriptiondata

import com.google.gson.annotations.SerializedName

data class PlanSubscriptionData(

	@field:SerializedName("status")
	var status: Int? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("result")
	var result: Result? = Result()
)
