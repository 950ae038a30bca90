/*
 * Gson-mapped station with nullable id and name. Because every field has a default, Kotlin
 * generates a no-arg constructor, so imageUrls stays an empty list when the JSON omits it.
 */
package com.apps.motwi.model.rides

import com.google.gson.annotations.SerializedName

data class StationPoint(
    @SerializedName("id")
    var id : Int ?= null,

    @SerializedName("name")
    var name : String ?= null,

    @SerializedName("imageUrls")
    var imageUrls : ArrayList<String> = arrayListOf()
)
