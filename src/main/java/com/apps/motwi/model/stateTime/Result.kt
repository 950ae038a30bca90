/*
 * Wraps the list of Stat entries that StateTime carries as its result.
 */
package com.apps.motwi.model.stateTime

data class Result(
    val stats: List<Stat>
)
