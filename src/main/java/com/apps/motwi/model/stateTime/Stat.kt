/*
 * Holds a datetime string with integer driven time and ideal time values for it.
 */
package com.apps.motwi.model.stateTime

data class Stat(
    val datetime: String,
    val drivenTime: Int,
    val idealTime: Int
)
