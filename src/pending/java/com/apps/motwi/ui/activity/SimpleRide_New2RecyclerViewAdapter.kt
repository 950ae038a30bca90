package com.apps.motwi.ui.activity

import com.apps.motwi.ui.adapters.RideStationAdapter

/**
 * The type of RidesDetailsActivity's unused myAdapterrr field: the ride's stations list, which
 * the screen shows with RideStationAdapter (rideStationsAdapter).
 */
typealias SimpleRide_New2RecyclerViewAdapter = RideStationAdapter
