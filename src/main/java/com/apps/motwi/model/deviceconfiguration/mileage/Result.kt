/*
 * Pairs an integer mileage with a boolean status; Mileage refers to it by its simple name within
 * the same package.
 */
package com.apps.motwi.model.deviceconfiguration.mileage

data class Result(
    val mileage: Int,
    val status: Boolean
)
