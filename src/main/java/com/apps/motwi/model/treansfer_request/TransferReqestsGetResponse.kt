/*
 * Pairs a message and status code with a transfer list that may be null.
 */
package com.apps.motwi.model.treansfer_request

data class TransferReqestsGetResponse(
    val message: String,
    val result: List<Result>?,
    val status: Int
)
