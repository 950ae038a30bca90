/*
 * Same message, result and status envelope as Common, with the result typed as ResultXX.
 */
package com.apps.motwi.model

data class GetClientKeyResponse(
    val message: String,
    val result: ResultXX,
    val status: Int
)
