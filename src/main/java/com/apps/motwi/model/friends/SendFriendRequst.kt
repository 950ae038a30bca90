/*
 * Wraps a friend-request response: status code, message and the resulting friendship, which
 * defaults to an empty Result.
 */
package com.apps.motwi.model.friends

import com.google.gson.annotations.SerializedName

data class SendFriendRequst(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("result")
    var result: Result? = Result()
)
