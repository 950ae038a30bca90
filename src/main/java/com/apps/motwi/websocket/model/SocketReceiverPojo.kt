/*
 * Gson-mapped tree for one socket message: an envelope with message, status and type holds a list
 * of Result entries. Each Result carries device flags and coordinates and may nest a
 * GpsLocationPacket, which may in turn nest an LbsInformation. Every level implements
 * Serializable, so the whole tree can go through Java serialization, provided any values held in
 * the Any? fields are serializable too.
 */
package com.apps.motwi.websocket.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every envelope field is nullable, so a JSON key that is absent comes back as null rather than
 * failing, and callers must null-check result before iterating.
 */
data class SocketReceiverPojo(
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
     * title, deviceIMEI and idSoket have no SerializedName, so Gson matches them by field name.
     * Their Expose marks only take effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. The latitude and longitude here are separate from the
     * copies inside gpsLocationPacket.
     */
    data class Result(
        @SerializedName("antiTheft")
        val antiTheft: Boolean?,
        @SerializedName("gpsLocationPacket")
        val gpsLocationPacket: GpsLocationPacket?,
        @SerializedName("ignitionOn")
        val ignitionOn: Boolean?,
        @SerializedName("liveToFriend")
        val liveToFriend: Boolean?,
        @SerializedName("notifiation")
        val notifiation: Boolean?,
        @SerializedName("longitude")
        val longitude: Double?,
        @SerializedName("latitude")
        val latitude: Double?,
        @Expose
        var title: String? = "",
        @Expose
        var deviceIMEI: String = "",
        @Expose
        val idSoket: Int
    ): Serializable {
        /**
         * packet, sr and timeStampDate are typed Any?, so Gson fills them with whatever JSON shape
         * arrives, such as a map, list, string or Double. The imei here is a Long, while
         * Result.deviceIMEI is a String.
         */
        data class GpsLocationPacket(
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
            val timestamp: Long?
        ): Serializable {
            // mcc, mnc, lac and cellID together identify a cell tower, and each may be null
            // independently.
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
            ): Serializable
        }
    }
}
