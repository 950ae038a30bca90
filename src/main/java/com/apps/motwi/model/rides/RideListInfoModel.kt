/*
 * Holds the paged ride-list response as Gson-mapped data classes: overall totals and page counters
 * at the top, then a list of Ride records. Each Ride carries its GPS track as Latlong points, a
 * nested RideInfo summary, merge fields, and client-side fields such as selection, station and
 * pictures. JSON keys reach properties through @SerializedName, or through the property name where
 * no annotation is given. Ride, Latlong and RideInfo implement Serializable so they can go through
 * Java serialization; that needs every nested type they hold, including Picture, to be
 * serializable too.
 */
package com.apps.motwi.model.rides

import com.apps.motwi.model.getMyMoments.Picture
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field is nullable, so a response that leaves out totals or the ride list still decodes, and
 * readers must null-check. totalPage and currentPage are Long page counters that a caller can
 * compare to decide whether to request another page.
 */
data class RideListInfoModel(
    @SerializedName("averageSpeed")
    val averageSpeed: Double?,
    @SerializedName("rides")
    val rides: List<Ride>?,
    @SerializedName("totalDistanceCovered")
    val totalDistanceCovered: Double?,
    @SerializedName("totalDrivenTimeInSeconds")
    val totalDrivenTimeInSeconds: Int?,
    @SerializedName("totalPage")
    val totalPage: Long?,
    @SerializedName("currentPage")
    val currentPage: Long?,

    ) {
    /**
     * Server fields sit beside local state: isSelected, stationId, stationName and pictureList are
     * meant for the app to set, and several are var for that reason. As a data class, equals and
     * hashCode cover every primary property, so toggling isSelected or adding a picture changes
     * equality and hash. Ride objects kept in hash-based collections must be removed before such
     * changes and added back after. Unannotated properties such as fuel_consumption take their
     * JSON key from the property name.
     */
    data class Ride(
        val id: Int,
        @SerializedName("latlong")
        var latlong: ArrayList<Latlong>?,
        @SerializedName("rideInfo")
        val rideInfo: RideInfo?,
        var deviceImei: String?,
        var startAddress: String?,
        var fuel_consumption: String?,
        var endAddress: String?,
        @SerializedName("avgSpeed")
        val avgSpeed: Double?,
        @SerializedName("distanceCovered")
        val distanceCovered: Double?,
        @SerializedName("drivenTime")
        val drivenTime: String?,
        @SerializedName("drivenTimeSecond")
        val drivenTimeSecond: Int?,
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("endTimestamp")
        val endTimestamp: Long?,
        @SerializedName("idealTime")
        val idealTime: String?,
        @SerializedName("idealTimeSecond")
        val idealTimeSecond: Int?,
        @SerializedName("maxSpeed")
        val maxSpeed: Double?,
        @SerializedName("rideId")
        val rideId: Int?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("startTimestamp")
        val startTimestamp: Long?,
        @SerializedName("totalTime")
        val totalTime: String?,
        @SerializedName("userName")
        val userName: String?,
        @SerializedName("isSelected")
        var isSelected: Boolean = false,
        @SerializedName("vehiclePlateNo")
        val vehiclePlateNo: String?,
        @SerializedName("mergeId")
        var mergeId: Int?,
        @SerializedName("mergeRideIds")
        var mergeRideIds: String,
        @SerializedName("merged")
        var merged: Boolean = false,
        var stationId: String?,
        var stationName: String? = "",
        var pictureList: ArrayList<Picture> = ArrayList<Picture>()

    ) : Serializable {
        // Takes isSelected and merged as nullable but forces them with !!, so passing null for
        // either throws NullPointerException. It sets stationId and stationName to "" and gives a
        // fresh empty pictureList. A Ride built here therefore has stationId "", not null.
        constructor(
            id: Int,
            latlong: ArrayList<Latlong>?,
            rideInfo: RideInfo?,
            deviceImei: String?,
            startAddress: String?,
            fuel_consumption: String?,
            endAddress: String?,
            avgSpeed: Double?,
            distanceCovered: Double?,
            drivenTime: String?,
            drivenTimeSecond: Int?,
            endTime: String?,
            endTimestamp: Long?,
            idealTime: String?,
            idealTimeSecond: Int?,
            maxSpeed: Double?,
            rideId: Int?,
            startTime: String?,
            startTimestamp: Long?,
            totalTime: String?,
            userName: String?,
            isSelected: Boolean?,
            vehiclePlateNo: String?,
            mergeId: Int?,
            mergeRideIds: String,
            merged: Boolean?
        ) : this(
            id, latlong, rideInfo, deviceImei, startAddress, fuel_consumption, endAddress, avgSpeed,
            distanceCovered, drivenTime, drivenTimeSecond, endTime, endTimestamp, idealTime, idealTimeSecond,
            maxSpeed, rideId, startTime, startTimestamp, totalTime, userName, isSelected!!, vehiclePlateNo,
            mergeId, mergeRideIds, merged!!, "", "", ArrayList<Picture>()
        )

        // One sample on the ride's route; latitude and longitude are paired, and any of the five
        // values may be absent. timestamp is an Int, unlike the Long timestamps on Ride.
        data class Latlong(
            @SerializedName("latitude")
            val latitude: Double?,
            @SerializedName("longitude")
            val longitude: Double?,
            @SerializedName("timestamp")
            val timestamp: Int?,
            @SerializedName("heading")
            val heading: Int?,
            @SerializedName("speed")
            val speed: Double?
        ) : Serializable

        // Repeats many of Ride's summary keys inside the nested "rideInfo" object. Both copies are
        // decoded separately, and nothing here keeps them in agreement.
        data class RideInfo(
            @SerializedName("avgSpeed")
            val avgSpeed: Double?,
            @SerializedName("distanceCovered")
            val distanceCovered: Double?,
            @SerializedName("drivenTime")
            val drivenTime: String?,
            @SerializedName("drivenTimeSecond")
            val drivenTimeSecond: Int?,
            @SerializedName("endTime")
            val endTime: String?,
            @SerializedName("endTimestamp")
            val endTimestamp: Long?,
            @SerializedName("idealTime")
            val idealTime: String?,
            @SerializedName("idealTimeSecond")
            val idealTimeSecond: Int?,
            @SerializedName("maxSpeed")
            val maxSpeed: Double?,
            @SerializedName("rideId")
            val rideId: Int?,
            @SerializedName("startTime")
            val startTime: String?,
            @SerializedName("startTimestamp")
            val startTimestamp: Long?,
            @SerializedName("totalTime")
            val totalTime: String?,
            @SerializedName("userName")
            val userName: String?,
            @SerializedName("vehiclePlateNo")
            val vehiclePlateNo: String?
        ) : Serializable
    }
}
