/*
 * Pairs a message and status code with the block/unblock result object.
 */
package com.apps.motwi.model.friends

data class UserBlockUnBlockResult(
    val message: String,
    val result: UserBlockUnBlockResultObject,
    val status: Int
)
