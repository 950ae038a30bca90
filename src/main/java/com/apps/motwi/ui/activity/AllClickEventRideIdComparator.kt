/*
 * Passing second before first to compareValues reverses natural order, and compareValues ranks
 * null lowest, so rides with a null id sort last.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.model.rides.RideListInfoModel

import java.util.Comparator

// Orders rides by id, highest first.
class AllClickEventRideIdComparator<T> : Comparator<RideListInfoModel.Ride>{
    override fun compare(first: RideListInfoModel.Ride, second: RideListInfoModel.Ride): Int {
        return compareValues(second.rideId , first.rideId )
    }
}
