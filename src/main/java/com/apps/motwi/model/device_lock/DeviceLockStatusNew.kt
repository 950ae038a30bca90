/*
 * Carries a message, an integer status code and a nested Result holding one boolean.
 */
package com.apps.motwi.model.device_lock

data class DeviceLockStatusNew(
    val message: String,
    val result: Result,
    val status: Int
)
