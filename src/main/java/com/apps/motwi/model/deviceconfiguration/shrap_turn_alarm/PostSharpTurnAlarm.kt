/*
 * Result is typed Any, so callers must cast it before reading any fields.
 */
package com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm

data class PostSharpTurnAlarm(
    val message: String,
    val result: Any,
    val status: Int
)
