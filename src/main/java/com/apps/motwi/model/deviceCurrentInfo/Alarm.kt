package com.apps.motwi.model.deviceCurrentInfo

/**
 * The device's alarm switches as the device-info reply carries them (1 = on).
 */
data class Alarm(
    val adAlarm: Int,
    val seatBeltAlarm: Int,
    val drivingAlarm: Int
)
