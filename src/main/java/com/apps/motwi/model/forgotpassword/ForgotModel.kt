/*
 * Holds a response with message and status; result is typed Any.
 */
package com.apps.motwi.model.forgotpassword

data class ForgotModel (
    val message: String,
    val result: Any,
    val status: Int
)
