/*
 * Wraps a status code and message around an optional subscription Result.
 */
package com.apps.motwi.model.datasuscription

data class DataSubscriptionResponse(val message: String, val result: Result?, val status: Int)
