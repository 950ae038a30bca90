/*
 * Serializable location sample, where every field except id is nullable and id defaults to 0.
 */
package com.apps.motwi.model.locationhistory

import java.io.Serializable

data class Record(
    val id: Int = 0,
    val gpsid: Int? ,
    val imei: String?,
    val longitude: Double?,
    val latitude: Double?,
    val heading: Int?,
    val acc: Boolean?,
    val dateTime: Long?,
    val createdOn: Long?,
    val receivedOn: Long?
): Serializable
