/*
 * Groups a message, an integer status and a nested VibrationAlarmInfo result as one immutable
 * value.
 */
package com.apps.motwi.model.deviceconfiguration.vibration_alarm

data class VibrationAlarm(
    val message: String,
    val result:VibrationAlarmInfo,
    val status: Int
)
