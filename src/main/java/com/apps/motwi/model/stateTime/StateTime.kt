/*
 * Combines a message and integer status with a Result holding Stat entries.
 */
package com.apps.motwi.model.stateTime

data class StateTime(
    val message: String,
    val result: Result,
    val status: Int
)
