/*
 * Models the JSON payload of a socket message about nearby friends, which Gson reads by matching
 * each SerializedName key exactly. The wrapper holds a status, type, message and a list of
 * friends. Each friend has a list of devices, and each device may carry an LbsInformation block.
 * Every property is nullable, so a key missing from the JSON stays null and callers must check
 * each value.
 */
package com.apps.motwi.websocket.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the nested types below, this wrapper does not implement Serializable.
 */
data class SocketNearByFriendResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("result")
    val result: List<Result>?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("type")
    val type: String?
) {
    /**
     * A nested, not inner, class, so it keeps no reference to the wrapper and can be serialized
     * alone, provided every Devices in its list is Serializable too.
     */
    data class Result(
        @SerializedName("devices")
        val devices: List<Devices>?,
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("profilePic")
        val profilePic: String?,
        @SerializedName("userId")
        val userId: Int?
    ):Serializable {
        /**
         * Properties typed Any? accept any JSON shape, so Gson fills them with its generic maps,
         * lists, strings, booleans or Double numbers rather than a fixed type.
         */
        data class Devices(
            @SerializedName("acc")
            val acc: Boolean?,
            @SerializedName("createdOn")
            val createdOn: Long?,
            @SerializedName("dataUploadMode")
            val dataUploadMode: Int?,
            @SerializedName("dateTime")
            val dateTime: Long?,
            @SerializedName("gpsbeenPositioning")
            val gpsbeenPositioning: Boolean?,
            @SerializedName("gpsrealTime")
            val gpsrealTime: Boolean?,
            @SerializedName("heading")
            val heading: Int?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("imei")
            val imei: Long?,
            @SerializedName("latitude")
            val latitude: Double?,
            @SerializedName("lbsInformation")
            val lbsInformation: LbsInformation?,
            @SerializedName("lengthofGPSinformation")
            val lengthofGPSinformation: Int?,
            @SerializedName("longitude")
            val longitude: Double?,
            @SerializedName("mileage")
            val mileage: Double?,
            @SerializedName("noOfSatellites")
            val noOfSatellites: Int?,
            @SerializedName("packet")
            val packet: Any?,
            @SerializedName("speed")
            val speed: Double?,
            @SerializedName("sr")
            val sr: Any?,
            @SerializedName("timeStampDate")
            val timeStampDate: Any?,
            @SerializedName("timestamp")
            val timestamp: Int?
        ):Serializable {
            // Also Serializable, since a Devices that holds one could not be serialized otherwise.
            data class LbsInformation(
                @SerializedName("cellID")
                val cellID: Int?,
                @SerializedName("createdOn")
                val createdOn: Long?,
                @SerializedName("id")
                val id: Int?,
                @SerializedName("imei")
                val imei: Long?,
                @SerializedName("lac")
                val lac: Int?,
                @SerializedName("mcc")
                val mcc: Int?,
                @SerializedName("mnc")
                val mnc: Int?
            ):Serializable
        }
    }
}
