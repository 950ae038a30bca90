/*
 * Carries a single boolean status for fuel mode.
 */
package com.apps.motwi.model.home.fuelmode

data class FuelInfo(val status: Boolean)
