/*
 * Holds the SOS entries as a list of strings, which may be empty.
 */
package com.apps.motwi.model.deviceconfiguration.sos_settings

data class SosData(
    val sos: List<String>
)
