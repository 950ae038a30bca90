/*
 * Pairs a status code and message with a Result carrying the cards.
 */
package com.apps.motwi.model.payment

data class FetchAllCardResponse(
    val message: String,
    val result: Result,
    val status: Int
)
