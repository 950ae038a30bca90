/*
 * Holds a response with a message, numeric status and a nested result.
 */
package com.apps.motwi.model.fcmModel

data class FcmModel(
    val message: String,
    val result: Result,
    val status: Int
)
