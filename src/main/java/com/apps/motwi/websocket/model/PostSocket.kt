package com.apps.motwi.websocket.model

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * A live-socket request about the user's own devices: start or stop receiving their locations
 * ([com.apps.motwi.websocket.SocketType]). Sent as Gson JSON.
 */
data class PostSocket(
    @SerializedName("data") val data: Data,
    @SerializedName("token") val token: String,
    @SerializedName("type") val type: String
) {
    data class Data(
        @SerializedName("imei") val imei: ArrayList<BigInteger>,
        @SerializedName("user_id") val user_id: Int
    )
}
