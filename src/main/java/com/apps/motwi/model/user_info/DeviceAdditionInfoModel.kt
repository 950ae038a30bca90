/*
 * Wraps one DeviceAdditionInfo result together with a message and a status code.
 */
package com.apps.motwi.model.user_info

data class DeviceAdditionInfoModel(
    val message: String,
    val result: DeviceAdditionInfo,
    val status: Int
)
