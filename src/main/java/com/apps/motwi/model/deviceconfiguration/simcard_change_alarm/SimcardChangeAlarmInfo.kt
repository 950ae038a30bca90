/*
 * Holds the SIM card change alarm settings as an integer alarmWay and a boolean status.
 */
package com.apps.motwi.model.deviceconfiguration.simcard_change_alarm

data class SimcardChangeAlarmInfo(
    val alarmWay: Int,
    val status: Boolean
)
