/*
 * Holds an SOS settings reply whose result is a plain string rather than a nested object.
 */
package com.apps.motwi.model.deviceconfiguration.sos_settings

data class SosSettings(
    val message: String,
    val result: String,
    val status: Int
)
