/*
 * Pairs a status code and message with one Result address record.
 */
package com.apps.motwi.model.billingAddressresponse

data class BiilingAddressResponse (
    val message: String,
    val result: Result,
    val status: Int
)
