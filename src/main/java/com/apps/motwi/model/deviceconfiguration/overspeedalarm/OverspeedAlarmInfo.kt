/*
 * Four immutable settings: integer alarmWay, overspeed and timeInterval, plus a boolean status.
 */
package com.apps.motwi.model.deviceconfiguration.overspeedalarm

data class OverspeedAlarmInfo(
    val alarmWay: Int,
    val overspeed: Int,
    val status: Boolean,
    val timeInterval: Int
)
