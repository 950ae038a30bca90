/*
 * Immutable value type grouping a record id, IMEI, brand, model and variant id-name pairs, picture
 * URL, VIN and created/updated strings.
 */
package com.apps.motwi.model.vehicle_model_variant

data class SeperateVariantResultDevices(
    val id: Long,
    val imei: Long,
    val user_brand_id: Int,
    val user_brand_name: String,
    val user_vehicle_model_id: Int,
    val user_vehicle_model_name: String,
    val user_vehicle_model_variant_id: Int,
    val user_vehicle_model_variant_name: String,
    val pic_url: String,
    val vin: String,
    val created: String,
    val updated: String
)
