/*
 * Wraps a list of sent friend request entries with a status and a message.
 */
package com.apps.motwi.model.friendrequest

import com.google.gson.annotations.SerializedName

/**
 * result defaults to an empty list, unlike the nullable status and message.
 */
data class SentFriendRequestList(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("result")
    var result: ArrayList<Result> = arrayListOf()
)
