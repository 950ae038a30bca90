/*
 * Gson model of a response with status, message and a Result; when the JSON omits result, the
 * default empty Result stays.
 */
package com.apps.motwi.merge_ride

import com.google.gson.annotations.SerializedName

data class MergeRideData(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("result") var result: Result? = Result()
)
