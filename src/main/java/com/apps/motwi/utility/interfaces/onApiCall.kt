/*
 * Callbacks for an API call's start, its raw-string success and its error, each result tagged by a
 * type string.
 */
package com.apps.motwi.utility.interfaces

interface onApiCall {
    fun onSuccess(type: String, strResponse: String)
    fun onError(type: String, message: String)
    fun onStartCall()
}
