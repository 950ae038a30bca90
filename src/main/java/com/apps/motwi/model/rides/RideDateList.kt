/*
 * Pairs a start-time string with a nullable, replaceable list of rides.
 */
package com.apps.motwi.model.rides

data class RideDateList(val startTime: String,
                        var subItemModel: ArrayList<Ride>?)
