package com.apps.motwi.ui.activity

import com.apps.motwi.model.rides.RideListInfoModel

// Newest start time first; rides without a start time compare as equal.
internal val GettFirstRideInfoTaskRideOrder = { lhs: RideListInfoModel.Ride, rhs: RideListInfoModel.Ride ->
    when {
        // The null check must come first, or the !! below would throw.
        lhs.startTimestamp == null || rhs.startTimestamp==null -> 0
        // A later start time returns -1, so it sorts ahead.
        lhs.startTimestamp!! > rhs.startTimestamp!! -> -1
        lhs.startTimestamp!! < rhs.startTimestamp!! -> 1
        else -> 0
    }
}
