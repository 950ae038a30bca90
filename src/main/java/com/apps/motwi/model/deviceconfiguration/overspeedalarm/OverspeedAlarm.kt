/*
 * Wraps an OverspeedAlarmInfo rather than a Result, alongside a message and an integer status.
 */
package com.apps.motwi.model.deviceconfiguration.overspeedalarm

data class OverspeedAlarm(
    val message: String,
    val result: OverspeedAlarmInfo,
    val status: Int
)
