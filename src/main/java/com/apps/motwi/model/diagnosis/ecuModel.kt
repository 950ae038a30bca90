/*
 * Groups a message, a ResultEcu flag holder and an integer status together.
 */
package com.apps.motwi.model.diagnosis

data class ecuModel(
    val message: String,
    val result: ResultEcu,
    val status: Int
)
