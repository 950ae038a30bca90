/*
 * Response envelope with a message, an integer status and an untyped result that callers must
 * cast.
 */
package com.apps.motwi.model

data class Common(
    val message: String,
    val result: Any,
    val status: Int
)
