/*
 * Pairs a SosData result with a text message and an integer status code.
 */
package com.apps.motwi.model.deviceconfiguration.sos_settings

data class SosInfo(
    val message: String,
    val result: SosData,
    val status: Int
)
