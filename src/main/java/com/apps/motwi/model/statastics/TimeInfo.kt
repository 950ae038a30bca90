/*
 * Carries the list of StatTime entries inside a TimeChart result.
 */
package com.apps.motwi.model.statastics

data class TimeInfo(
    val stats: List<StatTime>
)
