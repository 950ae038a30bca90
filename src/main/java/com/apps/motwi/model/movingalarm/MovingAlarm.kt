/*
 * Holds a status code, a message and one required MovingAlarmInfo result.
 */
package com.apps.motwi.model.movingalarm

data class MovingAlarm(
    val message: String,
    val result: MovingAlarmInfo,
    val status: Int
)
