/*
 * Describes one model entry with two integer ids, two name strings, a battery type string and four
 * boolean flags.
 */
package com.apps.motwi.model.device_mdls

data class ResultDeviceModel(
    val pid: Int,
    val batteryRangeLevels: Boolean,
    val batteryType: String,
    val engineTrigger: Boolean,
    val id: Int,
    val motwiModelName: String,
    val remoteCut: Boolean,
    val supplierModelName: String,
    val wheelLockTrigger: Boolean
)
