/*
 * Groups a message, a ResultAbs flag holder and an integer status together.
 */
package com.apps.motwi.model.diagnosis

data class absModel(
    val message: String,
    val result: ResultAbs,
    val status: Int
)
