package com.apps.motwi.websocket

import com.google.gson.annotations.SerializedName

/**
 * A live-socket request to start or stop following a friend's devices ([SocketType.friendTrack],
 * [SocketType.friendTrackOff]). Sent as Gson JSON.
 */
data class PostFriendModel(
    @SerializedName("data") val data: Data,
    @SerializedName("token") val token: String,
    @SerializedName("type") val type: String
) {
    data class Data(
        @SerializedName("imei") val imei: ArrayList<Long>,
        @SerializedName("user_id") val user_id: Int,
        @SerializedName("friendId") val friendId: Int?
    )
}
