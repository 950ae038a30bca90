/*
 * Groups an integer status and a message string with a ResultX payload.
 */
package com.apps.motwi.model.signup

data class ForgotPassword(
    val message: String,
    val result: ResultX,
    val status: Int
)
