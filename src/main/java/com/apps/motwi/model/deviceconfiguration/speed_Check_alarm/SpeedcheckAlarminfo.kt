/*
 * Holds the speed alarm settings as the integers accSpeed, decSpeed, timeInterval and alarmWay,
 * plus a boolean status.
 */
package com.apps.motwi.model.deviceconfiguration.speed_Check_alarm

data class SpeedcheckAlarminfo(
    val accSpeed: Int,
    val alarmWay: Int,
    val decSpeed: Int,
    val status: Boolean,
    val timeInterval: Int
)
