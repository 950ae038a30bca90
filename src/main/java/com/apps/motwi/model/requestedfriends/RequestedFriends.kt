/*
 * Wraps a status code and message with a non-null Result, which resolves to this package's Result,
 * not the remotecut one.
 */
package com.apps.motwi.model.requestedfriends

data class RequestedFriends(
    val message: String,
    val result: Result,
    val status: Int
)
