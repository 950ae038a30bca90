/*
 * Every field is mutable and nullable, and result starts as a fresh Result().
 */
package com.apps.motwi.model.assignedDevices

data class AssignedDevice(
    var status: Int? = null,
    var message: String? = null,
    var result: Result? = Result()
)
