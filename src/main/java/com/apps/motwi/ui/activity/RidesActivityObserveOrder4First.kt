package com.apps.motwi.ui.activity

import com.apps.motwi.model.rides.RideListInfoModel

// Newest start time first; rides without a start time compare as equal.
internal val RidesActivityObserveOrder4First = { lhs: RideListInfoModel.Ride, rhs: RideListInfoModel.Ride ->
    when {
        lhs.startTimestamp == null || rhs.startTimestamp==null -> 0
        lhs.startTimestamp!! > rhs.startTimestamp!! -> -1
        lhs.startTimestamp!! < rhs.startTimestamp!! -> 1
        else -> 0
    }
}
