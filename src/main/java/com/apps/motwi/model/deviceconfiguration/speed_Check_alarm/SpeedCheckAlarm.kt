/*
 * Wraps a SpeedcheckAlarminfo result with a text message and an integer status code.
 */
package com.apps.motwi.model.deviceconfiguration.speed_Check_alarm

data class SpeedCheckAlarm(
    val message: String,
    val result: SpeedcheckAlarminfo,
    val status: Int
)
