package com.apps.motwi.model.deviceCurrentInfo

/**
 * Mutable fields feed equals and hashCode, so changing them breaks hash-set lookups.
 */
data class Result(
    val id: Int,
    var batteryLevel: Int,
    var gsmStrength: Int,
    var gpsStrength: Long,
    var devideImei: String?
) {
    /** The alarm switches of the device-info reply; not kept in the local cache. */
    var alarm: Alarm? = null
}
