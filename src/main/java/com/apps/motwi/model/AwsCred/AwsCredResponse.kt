/*
 * Pairs a status code and message with one non-null AwsCredResult.
 */
package com.apps.motwi.model.AwsCred

data class AwsCredResponse(
    val status: Int,
    val message: String,
    val result: AwsCredResult
)
