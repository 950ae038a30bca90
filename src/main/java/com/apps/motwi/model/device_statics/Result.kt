/*
 * Maps one JSON record through Gson, binding each property to the identically named key via
 * @SerializedName; dates and times stay as unparsed strings.
 */
package com.apps.motwi.model.device_statics

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Every parameter defaults to null, so Kotlin adds a no-argument constructor and absent keys stay
 * null; imei uses BigInteger so values past Long range don't overflow.
 */
data class Result (

  @SerializedName("imei"                ) var imei                : BigInteger? = null,
  @SerializedName("requestTime"         ) var requestTime         : String? = null,
  @SerializedName("rideCount"           ) var rideCount           : Int?    = null,
  @SerializedName("transferOutUserName" ) var transferOutUserName : String? = null,
  @SerializedName("totalRideTime"       ) var totalRideTime       : Int?    = null,
  @SerializedName("transferOutEmail"    ) var transferOutEmail    : String? = null,
  @SerializedName("transferInUserName"  ) var transferInUserName  : String? = null,
  @SerializedName("transferInEmail"     ) var transferInEmail     : String? = null,
  @SerializedName("totalRideDistance"   ) var totalRideDistance   : Double? = null,
  @SerializedName("transferOutDate"     ) var transferOutDate     : String? = null,
  @SerializedName("transferInDate"      ) var transferInDate      : String? = null,
  @SerializedName("transferOutId"       ) var transferOutId       : Int?    = null

)
