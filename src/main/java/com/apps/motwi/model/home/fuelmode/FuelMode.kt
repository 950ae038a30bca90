/*
 * Wraps a FuelInfo result with a message and an integer status code.
 */
package com.apps.motwi.model.home.fuelmode

data class FuelMode(val message: String,val result: FuelInfo,val status: Int)
