/*
 * Wraps one Result with the response's status code and message.
 */
package com.apps.motwi.model.ride_statics

import com.google.gson.annotations.SerializedName

/**
 * Result defaults to an empty Result, but an explicit JSON null sets it null.
 */
data class RideStaticsData(@SerializedName("status")
                           var status: Int? = null,


                           @SerializedName("message")
                           var message: String? = null,

                           @SerializedName("result")
                           var result: Result? = Result(),)
