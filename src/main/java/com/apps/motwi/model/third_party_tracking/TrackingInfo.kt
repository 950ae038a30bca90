/*
 * One Boolean, carried as the result inside ThiredPartTrackingInfo.
 */
package com.apps.motwi.model.third_party_tracking

data class TrackingInfo(
    val thirdPartyTrackingFlag: Boolean
)
