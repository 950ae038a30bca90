/*
 * Holds a response whose result is the Result record declared in this package.
 */
package com.apps.motwi.model.forgotpassword_success

data class ForgotPassword (
    val message: String,
    val result: Result,
    val status: Int
)
