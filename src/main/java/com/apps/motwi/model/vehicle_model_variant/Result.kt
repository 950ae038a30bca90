/*
 * Same fields as the model-list Result, plus vehicleModelId and vehicleModelName; only file and
 * fileUrl may be null.
 */
package com.apps.motwi.model.vehicle_model_variant

data class Result(
    val brandId: Int,
    val companyId: Int,
    val created: String,
    val createdById: Int,
    val file: String?,
    val fileUrl: String?,
    val id: Int,
    val name: String,
    val vehicleModelType: Int,
    val vehicleModelId: Int,
    val vehicleModelName: String
)
