/*
 * Immutable holder pairing a text message and integer status with this package's Result, which
 * carries the number.
 */
package com.apps.motwi.model.deviceconfiguration.centerphonenum

data class CenterPhoneNumber(
    val message: String,
    val result: Result,
    val status: Int
)
