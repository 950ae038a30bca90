/*
 * Holds one ride-statistics record that Gson fills from JSON, binding each property to the key
 * named in its @SerializedName annotation.
 */
package com.apps.motwi.model.ride_statics

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigInteger

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON stays null
 * instead of failing. Because all parameters have defaults, Kotlin also emits a no-argument
 * constructor. Serializable allows Java serialization.
 */
data class Result(@SerializedName("imei")
                      var imei: BigInteger? = null,

                      @SerializedName("transferOutDate")
                      var transferOutDate: String? = null,

                      @SerializedName("transferInEmail")
                      var transferInEmail: String? = null,

                      @SerializedName("transferOutEmail")
                      var transferOutEmail: String? = null,

                      @SerializedName("transferInUserName")
                      var transferInUserName: String? = null,

                      @SerializedName("transferOutUserName")
                      var transferOutUserName: String? = null,

                      @SerializedName("rideCount")
                      var rideCount: Int? = null,

                      @SerializedName("totalRideDistance")
                      var totalRideDistance: Double? = null,

                      @SerializedName("totalRideTime")
                      var totalRideTime: Int? = null,

                      @SerializedName("transferInDate")
                      var transferInDate: String? = null,

                      @SerializedName("transferOutId")
                      var transferOutId: Int? = null) : Serializable{
}
