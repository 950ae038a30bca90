/*
 * Station record whose fields are all nullable and default to null, so partial data still builds;
 * Serializable lets instances go through Java serialization.
 */
package com.apps.motwi.model.rides

import java.io.Serializable

data class Result(
    var id: Int? = null,
    var position: String? = null,
    var name: String? = null,
    var stationNo: Int?= null,
    var pointImage: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var stationPointBetween: String? = null,
    var createdOn: String? = null,
    var timeStamp: Long? = null,
    var coordinateTimeStamp: Long? = null
) : Serializable
