/*
 * Immutable, Java-serializable vehicle model record whose constructor requires every field, while
 * file and fileUrl accept values of any type.
 */
package com.apps.motwi.model.managesubscription

import java.io.Serializable

data class  VehicleModel(
    val brandId: Int,
    val companyId: Int,
    val created: String,
    val createdById: Int,
    val electricVehicle: Boolean,
    val file: Any,
    val fileUrl: Any,
    val id: Int,
    val maxVoltage: Int,
    val name: String,
    val vehicleModelType: Int
) : Serializable
