/*
 * Wraps a list of Country values as one result object.
 */
package com.apps.motwi.utility.bottomsheet

data class Result(
    val countries: List<Country>
)
