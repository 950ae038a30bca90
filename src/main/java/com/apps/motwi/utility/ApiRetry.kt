package com.apps.motwi.utility

/**
 * What the retry button of an API error dialog runs again.
 */
interface ApiRetry {
    fun retryApi()
}
