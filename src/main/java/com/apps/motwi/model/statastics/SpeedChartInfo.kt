/*
 * Carries the list of Stat entries held in a SpeedChrt's result.
 */
package com.apps.motwi.model.statastics

data class SpeedChartInfo(
    val stats: List<Stat>
)
