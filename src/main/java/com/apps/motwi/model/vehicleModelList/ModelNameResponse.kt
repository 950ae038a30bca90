/*
 * Carries a status, message and list of model entries.
 */
package com.apps.motwi.model.vehicleModelList

data class ModelNameResponse(
    val message: String,
    val result: List<Result>,
    val status: Int
)
