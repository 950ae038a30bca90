/*
 * Response with a message, status code and an untyped result held as Any.
 */
package com.apps.motwi.model.devices

data class TransferToOwener(
    val message: String,
    val result: Any,
    val status: Int
)
