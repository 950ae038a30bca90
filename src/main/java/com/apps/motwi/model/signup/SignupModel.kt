/*
 * Signup reply carrying a message, a Result payload and an integer status.
 */
package com.apps.motwi.model.signup

data class SignupModel(
    val message: String,
    val result: Result,
    val status: Int
)
