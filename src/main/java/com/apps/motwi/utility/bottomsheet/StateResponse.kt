/*
 * Holds a response's message, status code and the returned list of State values.
 */
package com.apps.motwi.utility.bottomsheet

data class StateResponse(
    val message: String,
    val result: List<State>,
    val status: Int
)
