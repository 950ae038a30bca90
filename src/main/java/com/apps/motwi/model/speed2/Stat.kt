/*
 * Speed record for an IMEI, held as a Long, at a datetime string, with average speed, maximum
 * speed and total.
 */
package com.apps.motwi.model.speed2

data class Stat(
    val avgspeed: Int,
    val datetime: String,
    val imei: Long,
    val maxspeed: Int,
    val total: Int
)
