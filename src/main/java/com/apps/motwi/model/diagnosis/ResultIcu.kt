/*
 * Holds one mutable Boolean diagnosis flag, which defaults to false when omitted.
 */
package com.apps.motwi.model.diagnosis

data class ResultIcu(
    var icu_diagnosis_status: Boolean = false
)
