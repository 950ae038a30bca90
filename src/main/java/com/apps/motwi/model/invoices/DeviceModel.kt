/*
 * Holds a device model record; every property is mutable, nullable and null by default.
 */
package com.apps.motwi.model.invoices

data class DeviceModel(

	var id: Int? = null,
	var name: String? = null,
	var companyId: Int? = null,
	var created: String? = null
)
