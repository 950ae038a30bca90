/*
 * Holds one mutable Boolean diagnosis flag, which defaults to false when omitted.
 */
package com.apps.motwi.model.diagnosis

data class Result (
    var tbox_diagnosis_status: Boolean = false
)
