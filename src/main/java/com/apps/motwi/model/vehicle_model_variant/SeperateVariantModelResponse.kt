/*
 * Pairs a status and message with a single result, not a list.
 */
package com.apps.motwi.model.vehicle_model_variant

data class SeperateVariantModelResponse(
    val message: String,
    val result: SeperateVariantResult,
    val status: Int
)
