/*
 * Wraps the Stat list that Speeddata in this package carries as its result.
 */
package com.apps.motwi.model.speed2

data class Result(
    val stats: List<Stat>
)
