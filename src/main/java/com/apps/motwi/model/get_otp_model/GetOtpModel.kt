/*
 * Immutable response wrapper pairing an Int status and a message with a Result payload.
 */
package com.apps.motwi.model.get_otp_model

data class GetOtpModel(
    val message: String,
    val result: Result,
    val status: Int
)
