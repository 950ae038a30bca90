/*
 * Holds the devices list carried in SeperateVariantModelResponse's result field.
 */
package com.apps.motwi.model.vehicle_model_variant

data class SeperateVariantResult(
    val devices: List<SeperateVariantResultDevices>
)
