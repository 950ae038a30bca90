/*
 * Serializable friend entry whose deviceVisible can change after creation; Gson fills idf from the
 * JSON key id.
 */
package com.apps.motwi.model.friends

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Friend(
    var deviceVisible: Boolean,
    val user: User,
    val friendId: Int,
    @SerializedName("id") val idf : Int?

): Serializable
