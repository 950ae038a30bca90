/*
 * Holds a type code, a count and a name that can be reassigned after construction.
 */
package com.apps.motwi.model.statastics

data class Alert(
    val alarmTypeCode: String,
    val alarmcount: Int,
    var alarmName: String
)
