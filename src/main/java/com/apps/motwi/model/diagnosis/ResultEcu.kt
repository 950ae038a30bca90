/*
 * Holds one mutable Boolean diagnosis flag, which defaults to false when omitted.
 */
package com.apps.motwi.model.diagnosis

data class ResultEcu(
    var ecu_diagnosis_status: Boolean = false
)
