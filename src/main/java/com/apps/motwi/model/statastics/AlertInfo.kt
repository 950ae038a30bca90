/*
 * Carries the list of Alert entries held in an AlertChart's result.
 */
package com.apps.motwi.model.statastics

data class AlertInfo(
    val alerts: List<Alert>
)
