/*
 * Carries a message, a status and a list of Result; being non-data, it lacks generated equals and
 * copy.
 */
package com.apps.motwi.model.past_vehicles

import java.util.ArrayList

class PastVehicles(
    val message: String, val result: ArrayList<Result>, val status: Int
)
