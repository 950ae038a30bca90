/*
 * Typed counterpart of PostSharpTurnAlarm, nesting this package's Result so its fields are
 * readable without casting.
 */
package com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm

data class SharpTurnAlarm(
    val message: String,
    val result: Result,
    val status: Int
)
