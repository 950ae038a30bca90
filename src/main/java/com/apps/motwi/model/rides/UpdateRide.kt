/*
 * Gson-mapped response envelope with a nullable status and message. Every field has a default, so
 * result stays an empty list when the JSON omits it, while a missing status or message stays null.
 */
package com.apps.motwi.model.rides

import com.google.gson.annotations.SerializedName

data class UpdateRide(

    @SerializedName("status")
    var status : Int ?= null,

    @SerializedName("message")
    var message : String ?= null,

    @SerializedName("result")
    var result : ArrayList<Result> = arrayListOf()

)
