/*
 * Bundles a message, a Result and an integer status as one immutable value.
 */
package com.apps.motwi.utility.bottomsheet

data class CountryData(
    val message: String,
    val result: Result,
    val status: Int
)
