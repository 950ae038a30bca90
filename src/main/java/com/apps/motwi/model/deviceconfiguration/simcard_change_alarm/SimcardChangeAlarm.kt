/*
 * Wraps a SimcardChangeAlarmInfo result with a text message and an integer status code.
 */
package com.apps.motwi.model.deviceconfiguration.simcard_change_alarm

data class SimcardChangeAlarm(
    val message: String,
    val result: SimcardChangeAlarmInfo,
    val status: Int
)
