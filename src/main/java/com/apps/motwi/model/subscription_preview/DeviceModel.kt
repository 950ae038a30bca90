/*
 * Immutable value holding a device's id, name, company id and created string.
 */
package com.apps.motwi.model.subscription_preview

data class DeviceModel(
    val companyId: Int,
    val created: String,
    val id: Int,
    val name: String
)
