/*
 * Describes one vehicle transfer by IMEI, target and optional vehicle name, and implements
 * Serializable.
 */
package com.apps.motwi.model.treansfer_request

import java.io.Serializable

data class Result(
    val city: Any,
    val imei: Long,
    val transferTo: String,
    val vehiclName: String?
) :Serializable
