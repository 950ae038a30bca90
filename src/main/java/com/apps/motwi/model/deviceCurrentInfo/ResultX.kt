/*
 * Holds only the ignitionStatus flag carried in a DeviceStatus reply.
 */
package com.apps.motwi.model.deviceCurrentInfo

data class ResultX(
    val ignitionStatus: Boolean
)
