/*
 * Holds a vehicle model record whose properties are all mutable, nullable and null by default, so
 * any subset can be filled.
 */
package com.apps.motwi.model.invoices

/**
 * As a data class, its equality and copy cover all fifteen constructor properties.
 */
data class VehicleModel(

	var id: Int? = null,
	var companyId: Int? = null,
	var brandId: Int? = null,
	var name: String? = null,
	var createdById: Int? = null,
	var vehicleModelType: Int? = null,
	var vehicleWarrantyId: Int? = null,
	var electricVehicle: Boolean? = null,
	var maxVoltage: Int? = null,
	var minVoltage: Int? = null,
	var distanceCapacity: Int? = null,
	var panicButtonSetting: Boolean? = null,
	var file: String? = null,
	var fileUrl: String? = null,
	var created: String? = null
)
