/*
 * Immutable record grouping a vehicle's name and plate number with its Long imei value.
 */
package com.apps.motwi.model.vehichelname

data class Result(
    val vehicleName: String,
    val vehiclePlateNo: String,
    val imei: Long
)
