/*
 * Describes a vehicle model by its ids, name, maximum voltage, type code and electric flag, with
 * an untyped file plus fileUrl.
 */
package com.apps.motwi.model.subscription_preview

data class VehicleModel(
    val brandId: Int,
    val companyId: Int,
    val created: String,
    val createdById: Int,
    val electricVehicle: Boolean,
    val file: Any,
    val fileUrl: String,
    val id: Int,
    val maxVoltage: Int,
    val name: String,
    val vehicleModelType: Int
)
