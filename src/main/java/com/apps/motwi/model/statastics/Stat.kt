/*
 * Mutable record where both speeds are strings, imei is a Long and total an Int.
 */
package com.apps.motwi.model.statastics

data class Stat( var avgspeed: String,  var datetime: String, var imei: Long, var maxspeed: String, var total: Int)
