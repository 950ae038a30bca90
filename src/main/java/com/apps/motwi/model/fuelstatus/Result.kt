/*
 * Holds one boolean status, separate from FuelResponse's integer status.
 */
package com.apps.motwi.model.fuelstatus

data class Result(
    val status: Boolean
)
