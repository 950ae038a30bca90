/*
 * Pairs a status and message with RideListInfoModel.Ride entries.
 */
package com.apps.motwi.model

import com.apps.motwi.model.rides.RideListInfoModel

data class RideResponse(
        val message: String,
        val result: List<RideListInfoModel.Ride>,
        val status: Int
)
