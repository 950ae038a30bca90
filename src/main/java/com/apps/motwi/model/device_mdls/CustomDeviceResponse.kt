/*
 * Carries a message, an integer status code and a list of ResultDeviceModel entries.
 */
package com.apps.motwi.model.device_mdls

data class CustomDeviceResponse(
    val message: String,
    val result: List<ResultDeviceModel>,
    val status: Int
)
