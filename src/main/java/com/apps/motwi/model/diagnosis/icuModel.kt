/*
 * Groups a message, a ResultIcu flag holder and an integer status together.
 */
package com.apps.motwi.model.diagnosis

data class icuModel(
    val message: String,
    val result: ResultIcu,
    val status: Int
)
