/*
 * Message, result and status envelope with the result typed as Result.
 */
package com.apps.motwi.model

data class GetMyMoments(
    val message: String,
    val result: Result,
    val status: Int
)
