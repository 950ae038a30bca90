/*
 * Carries the list of Distance entries held in a DistanceChart's result.
 */
package com.apps.motwi.model.statastics

data class DistanceInfo(
    val distance: List<Distance>
)
