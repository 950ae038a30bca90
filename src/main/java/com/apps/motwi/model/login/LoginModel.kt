package com.apps.motwi.model.login

/**
 * Wraps a login reply: text message, integer status and a Result payload.
 */
data class LoginModel(
    val message: String,
    val result: Result,
    val status: Int
)
