package com.apps.motwi.utility

/**
 * What the retry button of an API error dialog runs again.
 */
fun interface ApiRetry {
    fun retryApi()
}
