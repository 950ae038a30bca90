/*
 * Holds an integer alarmWay and a boolean status, compared by value as a data class.
 */
package com.apps.motwi.model.deviceconfiguration.vibration_alarm

data class VibrationAlarmInfo(
    val alarmWay: Int,
    val status: Boolean
)
