/*
 * Pairs a message and integer status with exactly one non-null VariantResult.
 */
package com.apps.motwi.model.vehicle_model_variant

data class VehicleModelVariantResponse(
    val message: String,
    val result: VariantResult,
    val status: Int
)
