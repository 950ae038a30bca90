/*
 * Speed reply pairing a message and integer status with a Result of Stat entries.
 */
package com.apps.motwi.model.speed2

data class Speeddata(
    val message: String,
    val result: Result,
    val status: Int
)
