/*
 * Maps a socket message with Gson: a text message, a numeric status, a type and a list of
 * per-device position results. Every field is nullable, and both classes implement Serializable.
 */
package com.apps.motwi.websocket.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SocketReceiverBackup(
    @SerializedName("message")
    val message: String?,
    @SerializedName("result")
    val result: List<Result>?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("type")
    val type: String?
): Serializable {
    /**
     * Each Result is one device reading. Title is the only var and has no SerializedName, so Gson
     * matches it by its field name.
     */
    data class Result(
            @SerializedName("acc")
        val acc: Boolean?,
        @SerializedName("heading")
        val heading: Int?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("imei")
        val imei: Long?,
        @SerializedName("latitude")
        val latitude: Double?,
        @SerializedName("longitude")
        val longitude: Double?,
        @SerializedName("mileage")
        val mileage: Double?,
        @SerializedName("speed")
        val speed: Double?,
        @SerializedName("timestamp")
        val timestamp: Long?,
        @SerializedName("name")
        val name: String?,
        @Expose
        var title : String? = "",
        ):Serializable
}
