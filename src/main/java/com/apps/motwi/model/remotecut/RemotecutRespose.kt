/*
 * Bundles a status code and message with a Result that may be null, so callers must check result
 * before reading its fields.
 */
package com.apps.motwi.model.remotecut

data class RemotecutRespose(
    val  message: String,
    val  result: Result?,
    val status: Int
)
