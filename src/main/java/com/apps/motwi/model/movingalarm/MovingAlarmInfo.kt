/*
 * Holds an alarm way code, a radius and a boolean status, all required.
 */
package com.apps.motwi.model.movingalarm

data class MovingAlarmInfo(
    val alarmWay: Int,
    val radius: Int,
    val status: Boolean
)
