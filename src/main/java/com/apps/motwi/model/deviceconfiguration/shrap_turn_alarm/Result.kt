/*
 * Adds an integer angle to the same alarmWay, overspeed, timeInterval and status fields that
 * OverspeedAlarmInfo has.
 */
package com.apps.motwi.model.deviceconfiguration.shrap_turn_alarm

data class Result(
    val alarmWay: Int,
    val angle: Int,
    val overspeed: Int,
    val status: Boolean,
    val timeInterval: Int
)
