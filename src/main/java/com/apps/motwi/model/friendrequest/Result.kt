/*
 * Describes one friend request entry as Gson reads it from JSON, with each field bound to the key
 * of the same name.
 */
package com.apps.motwi.model.friendrequest

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON stays null, and callers must
 * check each one before use, including both block flags.
 */
data class Result(
    @SerializedName("targetblock")
    var targetblock: Boolean?=null,
    @SerializedName("sourceblock")
    var sourceblock: Boolean?=null,
    @SerializedName("requested")
    var requested: String?=null,
    @SerializedName("created")
    var created: String?=null,
    @SerializedName("sourceId")
    var sourceId: Int?=null,
    @SerializedName("targetId")
    var targetId: Int?=null,
    @SerializedName("friendName")
    var friendName: String?=null,
    @SerializedName("friendEmail")
    var friendEmail: String?=null,
    @SerializedName("profileUrl")
    var profileUrl: String?=null,
    @SerializedName("id")
    var id: Int?=null

)
