/*
 * One model entry; of its fields, only file and fileUrl may be null.
 */
package com.apps.motwi.model.vehicleModelList

data class Result(
    val brandId: Int,
    val companyId: Int,
    val created: String,
    val createdById: Int,
    val file: String?,
    val fileUrl: String?,
    val id: Int,
    val name: String,
    val vehicleModelType: Int
)
