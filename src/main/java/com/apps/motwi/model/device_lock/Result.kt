/*
 * Wraps a single boolean status flag, nested inside DeviceLockStatusNew's result field.
 */
package com.apps.motwi.model.device_lock

data class Result(
    val status: Boolean
)
