/*
 * Pairs a message and integer status with a list of Result items.
 */
package com.apps.motwi.model.vehicle_model_variant

data class VehicleModelVariantListResponse(
    val message: String,
    val result: List<Result>,
    val status: Int
)
