/*
 * Reply shape: a status code, a message and the TrackingInfo result.
 */
package com.apps.motwi.model.third_party_tracking

data class ThiredPartTrackingInfo(
    val message: String,
    val result: TrackingInfo,
    val status: Int
)
