/*
 * Pairs a message with a nullable Result and status, so either may be absent.
 */
package com.apps.motwi.model.panicresponse

data class PAnicButtonReponse(
    val message: String,
    val result: Result?,
    val status: Int?
)
