/*
 * Groups a message, a Result flag holder and an integer status together.
 */
package com.apps.motwi.model.diagnosis

data class tboxModel(
    val message: String,
    val result: Result,
    val status: Int
)
